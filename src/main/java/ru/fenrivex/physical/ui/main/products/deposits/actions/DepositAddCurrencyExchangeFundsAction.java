/*
 * Action that opens a currency-exchange document for this deposit, with the payee side prefilled
 * from the deposit.
 */
package ru.fenrivex.physical.ui.main.products.deposits.actions;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Deposit;

public class DepositAddCurrencyExchangeFundsAction extends AbstractProductAction<Deposit> {

    @Override
    public void execute(Context context, Deposit product) {
        Bundle templateArgs = TemplateArgs.payee(product);
        context.startActivity(DocumentActivity.fromDocument(context, new CurrencyExchangeSpec()
                .createDocument(null, product.currency, product.account, templateArgs)));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_add_funds;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_add_funds_currency;
    }
}
