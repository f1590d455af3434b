/*
 * Screen for an SBP pull transfer form, built on AbstractDocumentFragment. Default values travel
 * in the fragment arguments under "default_values", and loadTemplate hands them to
 * SbpPullPresenter, which delivers an SbpPullModel to onReceiveModel. On attach the fragment is
 * injected, attaches its presenter and takes the host activity as SbpCallbacks. The presenter's
 * cancel and settings events reach that host through cancel() and showSettings(). Detaching
 * releases both the presenter and the host.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.models.SbpPullModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpPullFragment extends AbstractDocumentFragment<SbpPullModel> {
    @Inject
    SbpPullPresenter presenter;
    private SbpCallbacks sbpCallbacks;

    public static SbpPullFragment newInstance(Bundle extras) {
        Bundle arguments = new Bundle();
        arguments.putBundle("default_values", extras);
        SbpPullFragment fragment = new SbpPullFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before presenter.attach, because the presenter field is empty until
        // then.
        App.injector().inject(this);
        presenter.attach(this);
        // The cast requires the host activity to implement SbpCallbacks; any other host fails here
        // with a ClassCastException.
        sbpCallbacks = (SbpCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        sbpCallbacks = null;
    }

    @Override
    public void onCreatePaymentError(String message) {
        onCreatePaymentError(message, false);
    }

    public void onCreatePaymentError(String text, boolean includeServerMessage) {
        // Hides progress first, then shows an error dialog that cannot be cancelled and is closed
        // only by its OK button.
        hideProgress();
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.sbp_error_title)
                .setMessage(text)
                .setCancelable(false).setPositiveButton(R.string.ok, (d, w) -> {}));
    }

    void cancel() {
        sbpCallbacks.cancel();
    }

    void showSettings() {
        sbpCallbacks.showSettings();
    }

    @Override
    protected Subscription loadTemplate() {
        Bundle defaults = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaults);
    }

    @Override
    public void onReceiveModel(SbpPullModel model) {
        // The create button is made visible only for an enabled model; a disabled model leaves its
        // visibility unchanged.
        if (model.isEnabled()) {
            btnCreatePayment.setVisibility(View.VISIBLE);
        }
        super.onReceiveModel(model);
    }

    @Override
    public SbpPullPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sbp_transfer;
    }
}
