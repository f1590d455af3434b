/*
 * The base signed-document screen receives its presenter by field injection when it attaches to an
 * activity, and stays paired with that presenter until detach. The SBP screens extend it and
 * change only what the screen shows.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;

public class SignedDocumentFragment extends AbstractSignedDocumentFragment {

	@Inject SignedDocumentPresenter presenter;

	public static SignedDocumentFragment newInstance(DocumentDraft documentDraft) {
		SignedDocumentFragment fragment = new SignedDocumentFragment();
		fragment.documentDraft = documentDraft;
		return fragment;
	}

	@Override
	protected void onActivityAttach(BaseActivity activity) {
		super.onActivityAttach(activity);

		// Injection has to come before attach, because presenter is null until the injector fills
		// it.
		App.injector().inject(this);
		presenter.attach(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		presenter.detach();
	}

	@Override
	public SignedDocumentPresenter getPresenter() {
		return presenter;
	}
}
