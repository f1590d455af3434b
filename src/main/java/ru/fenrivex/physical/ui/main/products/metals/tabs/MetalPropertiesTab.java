/*
 * Fills the metal properties tab with rows in this order: the contract open date via
 * Format.toHumanDate, the contract comment, and then one row per contract account. The account
 * rows are labelled by type and show the formatted number. The layout is built last.
 */
package ru.fenrivex.physical.ui.main.products.metals.tabs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.data.MetalAccount;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPropertiesTab;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;

public class MetalPropertiesTab extends AbstractProductPropertiesTab<MetalAccount> {
    public MetalPropertiesTab(Context context, MetalAccount product) {
        super(context, product);
    }

    @Override
    protected void fillProductData(PmLayoutBuilder builder) {
        builder.add(R.string.metal_prop_contract_date, Format.toHumanDate(product.contract.openDate));
        builder.add(R.string.metal_prop_comment, product.contract.comment);

        // Rows follow the order of contract.accounts, and an empty list adds no rows.
        for (Account account : product.contract.accounts) {
            builder.add(account.type, Format.accountNumber(account));
        }
        // build is called only after every row has been added.
        builder.build();
    }
}
