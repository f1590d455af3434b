/*
 * Form fragment for a new subscription. newInstance stores the QR-derived values in the arguments,
 * and loadTemplate passes them to the presenter, which builds the model. The presenter is injected
 * and attached on attach and detached on detach, and done() turns the model's redirect URL into a
 * VIEW intent.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.subscriptions.sbp.templates.models.SbpCreateSubscriptionModel;
import ru.fenrivex.physical.subscriptions.sbp.ui.DestroyListener;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

/**
 * Form for a new SBP subscription read from a merchant's QR code. Leaving it on the first step
 * sends the customer back to the merchant's redirect URL, when the code carried one.
 */
public class SbpCreateSubscriptionFragment extends AbstractDocumentFragment<SbpCreateSubscriptionModel> implements DestroyListener {

    @Inject
    SbpCreateSubscriptionPresenter presenter;

    /**
     * values may be null; the presenter then starts from an empty Bundle.
     */
    public static SbpCreateSubscriptionFragment newInstance(Bundle values) {
        Bundle args = new Bundle();
        args.putBundle(ARG_DEFAULT_VALUES, values);

        SbpCreateSubscriptionFragment fragment = new SbpCreateSubscriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before presenter.attach, because presenter is null until then.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching after super mirrors the attach in onActivityAttach, so the presenter is bound
        // only while the fragment is attached.
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        return presenter.loadTemplate(getArguments().getBundle(ARG_DEFAULT_VALUES));
    }

    @Override
    protected SbpCreateSubscriptionPresenter getPresenter() {
        return presenter;
    }

    /**
     * Before the model has loaded there is no redirect URL to read, so back is handled normally.
     */
    @Override
    public Intent done() {
        String redirectUrl = presenter.hasModel() ? presenter.getRedirectUrl() : null;
        if (redirectUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
            // FLAG_ACTIVITY_NEW_TASK marks the view intent to open in its own task; with no
            // redirect URL, null is returned and back is handled normally.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        return null;
    }
}
