/*
 * Action that opens a close-deposit petition document built from the deposit, shown with the
 * remove icon.
 */
package ru.fenrivex.physical.ui.main.products.deposits.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.CloseDepositPetitionSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Deposit;

public class DepositCloseAction extends AbstractProductAction<Deposit> {

    @Override
    public void execute(Context context, Deposit product) {
        context.startActivity(DocumentActivity.fromDocument(context,
                new CloseDepositPetitionSpec().createDocument(product)));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_remove;
    }

    @Override
    public int getActionTitle() {
        return R.string.deposit_action_close;
    }
}
