/*
 * Adapts the document sign screen to the SBP default-bank step. It fills the layout from a local
 * DocumentDraft's labels and hides the document title and schedule date. When the customer
 * proceeds, it opens an SbpDefaultBankDialog instead of signing. If the host activity implements
 * Callbacks, its SBP icon is hidden while this fragment is attached and restored on detach. The
 * host also receives the dialog's success or error. The delete marker travels in the fragment
 * arguments, while the draft is set on the base class field by newInstance.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

/**
 * Confirmation step for setting or deleting this bank as the customer's default SBP bank. The
 * draft is local (no document, no payer): it only lists the operation and the SMS notice. The
 * one-time password from SBP is taken by SbpDefaultBankDialog, whose result goes to the host.
 */
public class SbpDefaultBankFragment extends AbstractDocumentSignFragment {

    /**
     * Must be implemented by the host activity; the operation marker given to newInstance is
     * returned through onDefaultBankConfirmed.
     */
    public interface Callbacks {
        void onDefaultBankConfirmed(String deleteOperation);

        void onDefaultBankError(String result);

        void setupIcon(boolean visible);
    }

    private static final String ARG_OPERATION = "operation";

    @Inject
    SbpDefaultBankPresenter presenter;

    private Callbacks bankCallbacks;

    /**
     * @param deleteOperation the host's delete marker, or null when the bank is being set
     */
    public static SbpDefaultBankFragment newInstance(DocumentDraft draft, String deleteOperation) {
        // A null deleteOperation is stored as it is. Later reads then return null, and
        // onDefaultBankConfirmed receives null, which marks a set rather than a delete.
        SbpDefaultBankFragment fragment = new SbpDefaultBankFragment();
        fragment.documentDraft = draft;
        Bundle args = new Bundle();
        args.putString(ARG_OPERATION, deleteOperation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injection runs first, so the injected fields are set before super.onActivityAttach and
        // presenter.attach use them.
        App.injector().inject(this);
        super.onActivityAttach(activity);
        presenter.attach(this);
        // A host without Callbacks still shows the step, but the dialog's results are then dropped
        // by the listener's null check.
        if (activity instanceof Callbacks) {
            bankCallbacks = (Callbacks) activity;
            // The rows name the SBP operation themselves, so the host's SBP logo is hidden
            // while this step is shown.
            bankCallbacks.setupIcon(false);
        }
    }

    @Override
    public void onDetach() {
        // Restores the icon hidden on attach, and drops the host reference so that a dialog result
        // arriving later is ignored.
        if (bankCallbacks != null) {
            bankCallbacks.setupIcon(true);
            bankCallbacks = null;
        }
        presenter.detach();
        super.onDetach();
    }

    @Override
    protected SbpDefaultBankPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void startRequest() {
        // Nothing to load: the draft is built by the settings screen.
        lce.showContent();
    }

    /**
     * The local draft's rows carry only a label (the operation and the SMS notice), which the base
     * would drop for having no value, so each label is shown as the row's text.
     */
    @Override
    protected void populateSignFields(PmLayoutBuilder builder) {
        // Each label becomes one row with an empty title. An empty field list gives no rows.
        for (DocumentDraft.Field field : documentDraft.fields) {
            builder.add("", field.label);
        }
    }

    @Override
    protected void populateScheduleDate(PmLayoutBuilder builder) {
        // The operation is immediate, there is no schedule date to show.
    }

    @Override
    protected void prepareUiFromDocument() {
        // A local draft has no document to take a title or action from.
        fieldName.setVisibility(View.GONE);
        // Uses the same proceed string as the dialog's confirm button.
        btnPay.setText(R.string.signing_proceed);
    }

    @Override
    protected void setIcon() {
        // No document icon for a local draft
    }

    @Override
    protected void onButtonCodeRetryClick() {
        // Each dialog asks SBP for a new code when it is shown.
        showCodeDialog();
    }

    @Override
    protected void onButtonPayClick() {
        // Proceeding does not sign here; the one-time password is taken in the dialog.
        showCodeDialog();
    }

    private void showCodeDialog() {
        // The draft's rows are the operation label and the SMS notice; they become the dialog's
        // title and message.
        String title = documentDraft.fields.isEmpty() ? "" : documentDraft.fields.get(0).label;
        // Example: a draft with one field gives that label as the title and a null message. A
        // draft with no fields gives an empty title.
        String message = documentDraft.fields.size() > 1 ? documentDraft.fields.get(1).label : null;
        SbpDefaultBankDialog dialog = new SbpDefaultBankDialog(getContext(), title, message, R.string.signing_proceed, true);
        // The marker is read again from the arguments for every dialog, and is null when the bank
        // is being set.
        dialog.setOperation(requireArguments().getString(ARG_OPERATION));
        dialog.setListener((success, optionalMessage) -> {
            // After onDetach, bankCallbacks is null and the result is ignored.
            if (bankCallbacks == null) return;
            if (success) {
                bankCallbacks.onDefaultBankConfirmed(requireArguments().getString(ARG_OPERATION));
            } else if (!TextUtils.isEmpty(optionalMessage)) {
                bankCallbacks.onDefaultBankError(optionalMessage);
            }
            // A cancelled dialog reports an empty message: the customer stays on this step.
        });
        dialog.show();
    }
}
