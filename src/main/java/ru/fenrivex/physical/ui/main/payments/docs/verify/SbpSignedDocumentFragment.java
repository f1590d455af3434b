/*
 * Shows the result screen for an SBP transfer after signing. It reveals the info layout, runs the
 * base request, and then picks a status text and icon from the draft's final and rejected flags.
 * It also appends the SBP operation id after the base signed fields. The draft is cast to
 * SbpDocumentDraft, so callers must pass that type.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

public class SbpSignedDocumentFragment extends SignedDocumentFragment {

	public static SignedDocumentFragment newInstance(DocumentDraft documentDraft) {
		SbpSignedDocumentFragment fragment = new SbpSignedDocumentFragment();
		fragment.documentDraft = documentDraft;
		return fragment;
	}

	@Override
	protected void startRequest() {
		layoutInfo.setVisibility(View.VISIBLE);
		super.startRequest();

		SbpDocumentDraft sbpDocumentDraft = (SbpDocumentDraft)documentDraft;
		// There are three outcomes. A final, rejected draft gets the reject text and icon, and a
		// final draft that is not rejected gets the complete ones. A draft that is not final gets
		// the accepted ones, and isRejected is never read in that case.
		if (sbpDocumentDraft.isFinal) {
			if (sbpDocumentDraft.isRejected) {
				resultTextView.setText(R.string.sbp_state_rjct);
				setStateIcon(R.drawable.ic_payment_reject);
			} else {
				resultTextView.setText(R.string.sbp_state_acwp);
				setStateIcon(R.drawable.ic_payment_complete);
			}
		} else {
			setStateIcon(R.drawable.ic_payment_accepted);
			resultTextView.setText(R.string.sbp_state_accepted);
		}
	}

	@Override
	protected void populateSignedFields(PmLayoutBuilder pm) {
		// Base fields are added first, so the operation id row comes after them.
		super.populateSignedFields(pm);
		addIdentifierInfo(pm);
	}

	protected void addIdentifierInfo(PmLayoutBuilder pm) {
		// The cast is unchecked, so a draft of another type throws ClassCastException here.
		pm.add(R.string.sbp_operation_id, ((SbpDocumentDraft)documentDraft).sbpOperationId);
	}

}
