/*
 * A sell action for a metal account. execute builds an exchange document from the account's
 * currency to RUB, with the account on the payer side, and opens it in DocumentActivity. The icon
 * and title are resource ids.
 */
package ru.fenrivex.physical.ui.main.products.metals.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.data.MetalAccount;
import ru.fenrivex.physical.documents.specs.MetalExchangeSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;

public class MetalSellAction extends AbstractProductAction<MetalAccount> {

    @Override
    public void execute(Context context, MetalAccount product) {
        final MetalExchangeSpec spec = new MetalExchangeSpec();
        // The currencies are passed as the account currency then RUB, the reverse of
        // MetalBuyAction. TemplateArgs.payer puts the account on the paying side of the template.
        context.startActivity(DocumentActivity.fromDocument(context,
                spec.createDocument(product.account.currency, "RUB", TemplateArgs.payer(product))));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_metal_sell;
    }

    @Override
    public int getActionTitle() {
        return R.string.metal_action_sell;
    }
}
