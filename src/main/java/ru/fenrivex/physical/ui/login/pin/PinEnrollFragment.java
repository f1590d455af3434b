/*
 * Two-step PIN enrollment. Digits typed on the keypad go into PinHelper; when it reports
 * completion, the first entry is kept in pin and the keypad is reset for confirmation. A matching
 * second entry starts presenter.enrollMobileKey, while a mismatch restarts at the first step with
 * an error. The selected state of textMessage marks that an error is shown, and the next digit
 * swaps it back to the hint for the current step. Success reaches the host activity through
 * Callbacks.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;

import spike.utils.PinHelper;
import spike.views.Indicator;

public class PinEnrollFragment extends BaseFragment {

	public interface Callbacks {
		void onPinEnrollSuccess();
	}

	@Inject PinEnrollPresenter presenter;

	public static PinEnrollFragment newInstance() {
		return new PinEnrollFragment();
	}

	@BindView(R.id.indicator) Indicator indicator;
	@BindView(R.id.text_message) TextView textMessage;

	private Callbacks callbacks;
	private PinHelper pinHelper = new PinHelper();
	/**
	 * Null during the first entry; holds the first PIN while the user confirms it.
	 */
	private String pin;

	@Override
	protected void onActivityAttach(BaseActivity activity) {
		super.onActivityAttach(activity);
		App.injector().inject(this);
		presenter.attach(this);
		// The host must implement Callbacks, or this cast throws ClassCastException.
		callbacks = (Callbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		presenter.detach();
		callbacks = null;
	}

	@Override
	public String getTitle() {
		return getAppString(R.string.login_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.fragment_pin_enroll, container, false);
		bind(parent);
		// Indicator range matches the PIN length, so progress equals the number of digits typed.
		indicator.setMax(pinHelper.getLength());
		return parent;
	}

	@OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3,
			R.id.btn_4, R.id.btn_5, R.id.btn_6,
			R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_0})
	void onPinBtnClick(TextView view) {
		view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
		// The button's label supplies the digit; for example, a button labelled "7" appends '7'.
		pinHelper.append(view.getText().charAt(0));
		int pos = pinHelper.getPos();
		indicator.setProgress(pos);
		// Example with length 4: the fourth digit runs confirmOrEnroll, while shorter input only
		// clears an error that is shown.
		if (pinHelper.isCompleted()) confirmOrEnroll();
		else if (textMessage.isSelected()) {
			textMessage.setSelected(false);
			if (pin == null) textMessage.setText(R.string.login_pin_hint_enroll);
			else textMessage.setText(R.string.login_pin_hint_confirm);
		}
	}

	@OnClick(R.id.btn_clear)
	void onBtnClearClick(View view) {
		view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
		// When backtrack returns false and a first PIN is stored, clear drops back to the first
		// step.
		if (pinHelper.backtrack()) indicator.setProgress(pinHelper.getPos());
		else if (pin != null) {
			clearState();
			textMessage.setSelected(false);
			textMessage.setText(R.string.login_pin_hint_enroll);
		}
	}

	@Override
	public void onError(String message) {
		// Any error restarts enrollment from the first step.
		clearState();
		textMessage.setText(R.string.login_pin_hint_enroll);
		hideProgress();
		super.onError(message);
	}

	private void confirmOrEnroll() {
		String input = pinHelper.toString();
		if (pin == null) {
			pin = input;
			pinHelper.clear();
			indicator.setProgress(0);
			textMessage.setText(R.string.login_pin_hint_confirm);
		} else {
			if (pin.equals(input)) enrollPin();
			else {
				// A mismatch discards both entries and marks the error as selected, which the next
				// digit clears.
				clearState();
				textMessage.setSelected(true);
				textMessage.setText(R.string.login_pin_error_confirm);
			}
		}
	}

	private void enrollPin() {
		// Progress stays up until onEnrollSuccess or onError hides it.
		showProgress(false, null);
		addSubscription(presenter.enrollMobileKey(pin));
	}

	private void clearState() {
		pin = null;
		pinHelper.clear();
		indicator.setProgress(0);
	}

	public void onEnrollSuccess() {
		clearState();
		hideProgress();
		// callbacks is null after onDetach, so a late success only resets state and hides
		// progress.
		if (callbacks != null) callbacks.onPinEnrollSuccess();
	}

}
