/*
 * Fragment confirming an incoming SBP pull request. It keeps caller extras in its arguments,
 * attaches its injected presenter and holds the host activity as SbpCallbacks while attached,
 * shows payment errors in a non-cancelable dialog, and on reject asks the presenter to reject the
 * request, then tells the host to cancel.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.models.SbpPullConfirmModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpPullConfirmFragment extends AbstractDocumentFragment<SbpPullConfirmModel> {
	@Inject
	SbpPullConfirmPresenter presenter;

	private SbpCallbacks sbpCallbacks;

	public static SbpPullConfirmFragment newInstance(Bundle extras) {
		Bundle args = new Bundle();
		args.putBundle("default_values", extras);

		SbpPullConfirmFragment fragment = new SbpPullConfirmFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected void onActivityAttach(BaseActivity activity) {
		super.onActivityAttach(activity);
		App.injector().inject(this);
		presenter.attach(this);
		// The host activity must implement SbpCallbacks, or this cast throws ClassCastException.
		sbpCallbacks = (SbpCallbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		presenter.detach();
		// Cleared on detach; onRejectClicked relies on the fragment being attached.
		sbpCallbacks = null;
	}

	@Override
	public void onCreatePaymentError(String error) {
		onCreatePaymentError(error, false);
	}

	public void onCreatePaymentError(String error, boolean isError) {
		hideProgress();

		// The dialog can only be closed with OK, which does nothing besides dismissing it.
		showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
			.setTitle(R.string.sbp_error_title)
			.setMessage(error)
			.setCancelable(false)
			.setPositiveButton(R.string.ok, (dialog, which) -> {
			}));
	}

	@Override
	protected Subscription loadTemplate() {
		Bundle extras = getArguments().getBundle("default_values");
		return presenter.loadTemplate(extras);
	}

	@Override
	public SbpPullConfirmPresenter getPresenter() {
		return presenter;
	}

	@OnClick(R.id.btn_reject_payment)
	void onRejectClicked() {
		// The reject call runs asynchronously, so cancel fires without waiting for the server's
		// answer.
		presenter.rejectRequest();
		sbpCallbacks.cancel();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_sbp_pull_confirm;
	}
}
