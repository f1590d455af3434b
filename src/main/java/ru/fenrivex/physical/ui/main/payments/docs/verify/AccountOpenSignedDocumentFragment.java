/*
 * Shows the result screen for a signed document. It reveals the info block, lets the base class
 * start its request, then picks a status icon and a status text from the draft's state. The fields
 * listed by the base class get one extra row holding the draft's sbpOperationId.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.text.TextUtils;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

public class AccountOpenSignedDocumentFragment extends SignedDocumentFragment {

    public static SignedDocumentFragment newInstance(DocumentDraft draft) {
        AccountOpenSignedDocumentFragment fragment = new AccountOpenSignedDocumentFragment();
        fragment.documentDraft = draft;

        return fragment;
    }

    @Override
    protected void startRequest() {

        layoutInfo.setVisibility(View.VISIBLE);

        super.startRequest();

        // Maps the state to an icon and a default text. "processed" gives ic_payment_complete with
        // sbp_state_acwp, "rejected" gives ic_payment_reject, and any other state gets the
        // accepted pair. A null state makes the String switch throw NullPointerException.
        int icon;
        int resId;
        switch (documentDraft.state) {
            case "processed":
                icon = R.drawable.ic_payment_complete;
                resId = R.string.sbp_state_acwp;
                break;
            case "rejected":
                icon = R.drawable.ic_payment_reject;
                resId = R.string.loan_petitions_state_rejected;
                break;
            default:
                icon = R.drawable.ic_payment_accepted;
                resId = R.string.open_account_state_accepted;
                break;
        }
        // A non-empty stateInfo from the draft replaces the default text, while the icon still
        // follows the state.
        if (TextUtils.isEmpty(documentDraft.stateInfo)) {
            resultTextView.setText(resId);
        } else {
            resultTextView.setText(documentDraft.stateInfo);
        }

        setStateIcon(icon);
    }

    @Override
    protected void populateSignedFields(PmLayoutBuilder builder) {
        super.populateSignedFields(builder);
        addIdentifierInfo(builder);
    }

    /**
     * Casts the draft, so it must be an SbpDocumentDraft or this throws ClassCastException.
     */
    protected void addIdentifierInfo(PmLayoutBuilder builder) {
        builder.add(
                R.string.sbp_operation_id,
                ((SbpDocumentDraft) documentDraft).sbpOperationId);
    }
}
