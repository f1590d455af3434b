/*
 * Screen for paying an SBP QR code, using the same transfer layout as the pull screen. Defaults
 * arrive under "default_values" and go to SbpQrTransferPresenter.loadTemplate, whose
 * SbpQrTransferModel arrives in onReceiveModel. Unlike SbpPullFragment, it accepts hosts that do
 * not implement SbpCallbacks, and with such a host the cancel and settings events do nothing.
 * After payment, done() turns the presenter's redirect URL, if there is one, into an intent that
 * opens it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.subscriptions.sbp.ui.DestroyListener;
import ru.fenrivex.physical.templates.models.SbpQrTransferModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpQrTransferFragment extends AbstractDocumentFragment<SbpQrTransferModel> implements DestroyListener {
    @Inject
    SbpQrTransferPresenter presenter;
    private SbpCallbacks sbpCallbacks;

    public static SbpQrTransferFragment newInstance(Bundle extras) {
        Bundle arguments = new Bundle();
        arguments.putBundle("default_values", extras);
        SbpQrTransferFragment fragment = new SbpQrTransferFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected SbpQrTransferPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
        if (activity instanceof SbpCallbacks) {
            sbpCallbacks = (SbpCallbacks) activity;
        }
    }

    @Override
    protected Subscription loadTemplate() {
        Bundle defaults = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaults);
    }

    @Override
    public void onReceiveModel(SbpQrTransferModel model) {
        // The create button is shown for every model, whether or not SBP is enabled.
        btnCreatePayment.setVisibility(View.VISIBLE);
        super.onReceiveModel(model);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        sbpCallbacks = null;
    }

    void cancel() {
        if (sbpCallbacks != null) {
            sbpCallbacks.cancel();
        }
    }

    void showSettings() {
        if (sbpCallbacks != null) {
            sbpCallbacks.showSettings();
        }
    }

    @Override
    public Intent done() {
        String redirectUrl = presenter.getRedirectUrl();
        if (redirectUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sbp_transfer;
    }
}
