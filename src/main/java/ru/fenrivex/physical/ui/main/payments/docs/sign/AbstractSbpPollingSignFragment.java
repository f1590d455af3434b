/*
 * Sign screen for SBP transfers whose presenter polls the transfer status: a final status is shown
 * in an info dialog while signing completes, and a sign error shows a blocking dialog that
 * restarts the flow through the host activity's callbacks.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import androidx.appcompat.app.AlertDialog;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;

public abstract class AbstractSbpPollingSignFragment extends BaseDocumentSignFragment {
    private AbstractDocumentSignFragment.Callbacks callbacks;

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        if (activity instanceof Callbacks) {
            callbacks = (AbstractDocumentSignFragment.Callbacks) activity;
        }
    }

    /**
     * onSignComplete runs right after the dialog is shown, without waiting for the user to press
     * OK.
     */
    public void showSbpStatusDialog(final String message) {
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.product_statement_desc)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                })
        );
        onSignComplete();
    }

    @Override
    public void onSignError(String signError) {
        hideProgress();
        // The dialog can't be cancelled, so the only way out is OK, which calls restart on the
        // activity callbacks.
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.password_recovery_blocked_title)
                .setMessage(signError)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> callbacks.restart())
        );
    }

    @Override
    protected abstract AbstractDocumentSignPresenter<? extends AbstractSbpPollingSignFragment> getPresenter();
}
