/*
 * Shows the signed result of adding an allowed bank. The info block is revealed before the base
 * request starts, and both amount rows are hidden.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;

import ru.fenrivex.physical.documents.DocumentDraft;

public class SbpAddAllowedBankSignedDocumentFragment extends SignedDocumentFragment {

    public static SbpAddAllowedBankSignedDocumentFragment newInstance(DocumentDraft draft) {
        SbpAddAllowedBankSignedDocumentFragment fragment = new SbpAddAllowedBankSignedDocumentFragment();
        fragment.documentDraft = draft;

        return fragment;
    }

    @Override
    protected void startRequest() {

        layoutInfo.setVisibility(View.VISIBLE);

        super.startRequest();
    }

    @Override
    protected void setAmountViews() {
        // Overrides without calling super, so neither amount row is ever shown for this document.
        fieldAmount.setVisibility(View.GONE);
        fieldDebitAmount.setVisibility(View.GONE);
    }
}
