/*
 * Reuses the signed document result screen for the pull-bank list petition: it makes the info
 * layout visible before the base request starts, and it replaces the base amount setup with hiding
 * both amount fields.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.view.View;

import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment;

/**
 * Result of the petition that changes the banks allowed to pull; it moves no money, so neither
 * amount is shown.
 */
public class SbpUpdatePullBankListSignedFragment extends SignedDocumentFragment {

    public static SbpUpdatePullBankListSignedFragment newInstance(DocumentDraft draft) {
        SbpUpdatePullBankListSignedFragment fragment = new SbpUpdatePullBankListSignedFragment();
        // The draft is set on the field directly, not stored in the fragment's arguments.
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void startRequest() {
        // Made visible before super runs, so the info section is already shown while the request
        // is in progress.
        layoutInfo.setVisibility(View.VISIBLE);
        super.startRequest();
    }

    @Override
    protected void setAmountViews() {
        // No super call: the base amount filling is skipped entirely.
        fieldAmount.setVisibility(View.GONE);
        fieldDebitAmount.setVisibility(View.GONE);
    }
}
