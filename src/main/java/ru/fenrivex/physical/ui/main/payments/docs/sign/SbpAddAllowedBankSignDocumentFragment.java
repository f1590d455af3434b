/*
 * Reuses the XML API sign step and overrides only setAmountViews, so both amount rows stay hidden.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.view.View;

import ru.fenrivex.physical.documents.DocumentDraft;

/**
 * Sign step of the petition that adds a bank allowed to pull from the customer's accounts. The
 * petition moves no money, so neither amount is shown.
 */
public class SbpAddAllowedBankSignDocumentFragment extends DefaultDocumentSignFragment {

    /**
     * Returns the concrete type, so callers need no cast. Injection and the presenter come from
     * DefaultDocumentSignFragment.
     */
    public static SbpAddAllowedBankSignDocumentFragment newInstance(DocumentDraft draft) {
        SbpAddAllowedBankSignDocumentFragment fragment = new SbpAddAllowedBankSignDocumentFragment();
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void setAmountViews() {
        fieldAmount.setVisibility(View.GONE);
        fieldDebitAmount.setVisibility(View.GONE);
    }
}
