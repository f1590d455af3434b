/*
 * A buy action for a metal account. execute builds an exchange document from RUB to the account's
 * currency, with the account on the payee side, and opens it in DocumentActivity. The icon and
 * title are resource ids.
 */
package ru.fenrivex.physical.ui.main.products.metals.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.data.MetalAccount;
import ru.fenrivex.physical.documents.specs.MetalExchangeSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;

public class MetalBuyAction extends AbstractProductAction<MetalAccount> {

    @Override
    public void execute(Context context, MetalAccount product) {
        final MetalExchangeSpec spec = new MetalExchangeSpec();
        // The currencies are passed as RUB then the account currency, the reverse of
        // MetalSellAction. TemplateArgs.payee puts the account on the receiving side of the
        // template.
        context.startActivity(DocumentActivity.fromDocument(context,
                spec.createDocument("RUB", product.account.currency, TemplateArgs.payee(product))));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_metal_buy;
    }

    @Override
    public int getActionTitle() {
        return R.string.metal_action_buy;
    }
}
