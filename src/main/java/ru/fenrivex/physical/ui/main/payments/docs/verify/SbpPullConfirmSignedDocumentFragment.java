/*
 * Shows a confirmed pull request. The info block is made visible and the base request starts, then
 * the result text is overwritten.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;

public class SbpPullConfirmSignedDocumentFragment extends SignedDocumentFragment {

    public static SbpPullConfirmSignedDocumentFragment newInstance(DocumentDraft draft) {
        SbpPullConfirmSignedDocumentFragment fragment = new SbpPullConfirmSignedDocumentFragment();
        fragment.documentDraft = draft;

        return fragment;
    }

    @Override
    protected void startRequest() {

        layoutInfo.setVisibility(View.VISIBLE);

        super.startRequest();

        // Set after super, so it replaces any text the base wrote. It ignores the draft's state
        // and stateInfo entirely.
        resultTextView.setText(R.string.me2me_state_confirmed);
    }

}
