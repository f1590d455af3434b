/*
 * Hosts the SBP transfer form. On attach it injects its presenter, attaches itself to it and keeps
 * the host activity as SbpCallbacks, and on detach it releases both. The presenter builds the form
 * model from the argument bundle and passes model events back through localNextStep, cancel and
 * showSettings. Payment failures arrive in onCreatePaymentError, which can also reset the form.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.models.SbpTransferModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpTransferFragment extends AbstractDocumentFragment<SbpTransferModel> implements Reset {


    @Inject
    SbpTransferPresenter presenter;
    private SbpCallbacks sbpCallbacks;

    /**
     * The given bundle is stored under the 'default_values' key, which loadTemplate reads back. A
     * null bundle is allowed, because the presenter then starts from an empty one.
     */
    public static SbpTransferFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        args.putBundle("default_values", defaultValues);
        SbpTransferFragment fragment = new SbpTransferFragment();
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
        sbpCallbacks = null;
    }

    /**
     * Shows the create button when the model raises its 'button' event. The button may not exist
     * yet, which is why it is null-checked.
     */
    void localNextStep() {
        if (btnCreatePayment != null) {
            btnCreatePayment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreatePaymentError(String message) {
        onCreatePaymentError(message, false);
    }

    public void onCreatePaymentError(String message, boolean reset) {
        hideProgress();
        btnCreatePayment.setEnabled(true);
        // The dialog cannot be cancelled, so the user has to press OK. Only when reset is true
        // does OK also clear the form.
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                    .setTitle(R.string.sbp_error_title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (d, w) -> {if(reset) reset();})
        );
    }

    void cancel() {
        sbpCallbacks.cancel();
    }

    void showSettings() {
        sbpCallbacks.showSettings();
    }


    @Override
    protected Subscription loadTemplate() {
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    public SbpTransferPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sbp_transfer;
    }


    @Override
    public boolean reset() {
        if (btnCreatePayment != null) {
            btnCreatePayment.setText(R.string.next);
            btnCreatePayment.setVisibility(View.GONE);
        }

        return presenter.restart();
    }
}
