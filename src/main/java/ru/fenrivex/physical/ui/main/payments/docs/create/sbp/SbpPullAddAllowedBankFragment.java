/*
 * Fragment for adding an allowed bank in the SBP pull flow. It stores caller extras in its
 * arguments, injects and attaches its presenter when the activity attaches, detaches it on detach,
 * and on template load passes the stored extras to the presenter, which builds the model.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.templates.models.SbpPullConfirmModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpPullAddAllowedBankFragment extends AbstractDocumentFragment<SbpPullConfirmModel> {
	@Inject
	SbpPullAddAllowedBankPresenter presenter;

	public static SbpPullAddAllowedBankFragment newInstance(Bundle extras) {
		Bundle args = new Bundle();
		// Extras may be null; the presenter substitutes an empty bundle.
		args.putBundle("default_values", extras);

		SbpPullAddAllowedBankFragment fragment = new SbpPullAddAllowedBankFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected void onActivityAttach(BaseActivity activity) {
		super.onActivityAttach(activity);
		App.injector().inject(this);
		presenter.attach(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		presenter.detach();
	}

	@Override
	protected Subscription loadTemplate() {
		Bundle extras = getArguments().getBundle("default_values");
		return presenter.loadTemplate(extras);
	}

	@Override
	public SbpPullAddAllowedBankPresenter getPresenter() {
		return presenter;
	}
}
