/*
 * A concrete metal account fragment, created through newInstance, which stores the account via
 * setProduct. Buy is always offered; sell depends on the balance.
 */
package ru.fenrivex.physical.ui.main.products.metals;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.api.data.MetalAccount;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.metals.actions.MetalBuyAction;
import ru.fenrivex.physical.ui.main.products.metals.actions.MetalSellAction;

public class MetalFragment extends BaseMetalFragment {
    public static MetalFragment newInstance(MetalAccount data) {
        final MetalFragment fragment = new MetalFragment();
        fragment.setProduct(data);
        return fragment;
    }

    @Override
    protected List<ProductAction<MetalAccount>> getProductActions() {
        final List<ProductAction<MetalAccount>> actions = new ArrayList<>(2);
        actions.add(new MetalBuyAction());
        // Sell is added only for a strictly positive available balance. At 0.0 or below, the list
        // holds just the buy action.
        if (product.account.availableBalance > 0d) { // not buy only
            actions.add(new MetalSellAction());
        }
        return actions;
    }
}
