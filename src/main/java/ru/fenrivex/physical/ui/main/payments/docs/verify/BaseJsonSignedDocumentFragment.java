/*
 * Shows the same status display as the account-opening screen but adds no extra field rows. It
 * reveals the info block, runs the base request, then sets a status icon and text from the draft's
 * state. "processed" and "rejected" each map to their own pair, and every other state maps to the
 * accepted pair.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.text.TextUtils;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;

public class BaseJsonSignedDocumentFragment extends SignedDocumentFragment {

    public static SignedDocumentFragment newInstance(DocumentDraft draft) {
        BaseJsonSignedDocumentFragment fragment = new BaseJsonSignedDocumentFragment();
        fragment.documentDraft = draft;

        return fragment;
    }

    @Override
    protected void startRequest() {

        layoutInfo.setVisibility(View.VISIBLE);

        super.startRequest();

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
        // Example: state "rejected" with an empty stateInfo shows loan_petitions_state_rejected
        // beside ic_payment_reject. If stateInfo is set, that text is shown instead.
        if (TextUtils.isEmpty(documentDraft.stateInfo)) {
            resultTextView.setText(resId);
        } else {
            resultTextView.setText(documentDraft.stateInfo);
        }

        setStateIcon(icon);
    }
}
