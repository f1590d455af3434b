/*
 * Hosts the SBPay settings form and lets the user decline a token intent. reset() sends the reject
 * request through the presenter. On success, onSbpayRejected closes the screen and opens an sbpay
 * link that reports the failed intent to whichever app handles it. isRejected stops the reject
 * from being sent twice.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.models.SbpaySettingsModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpaySettingsFragment extends AbstractDocumentFragment<SbpaySettingsModel> implements Reset {

    @Inject
    SbpaySettingsPresenter presenter;
    /**
     * Becomes true once a reject has succeeded. After that, reset() returns false and sends
     * nothing.
     */
    private boolean isRejected = false;

    public static SbpaySettingsFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        args.putBundle("default_values", defaultValues);
        SbpaySettingsFragment fragment = new SbpaySettingsFragment();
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
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected SbpaySettingsPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sbpay_settings;
    }

    @Override
    public boolean reset() {
        // Acts only while the fragment is visible and no reject has succeeded yet. The request's
        // subscription goes to addSubscription, and progress stays on screen until the answer
        // arrives.
        if (isVisible() && !isRejected) {
            showProgress(false, null);
            addSubscription(presenter.rejectIntent());
            return true;
        }
        return false;
    }

    void onSbpayRejected() {
        // The flag is set before onBackPressed, so any reset() reached during that back navigation
        // returns false instead of sending a second reject.
        isRejected = true;
        hideProgress();
        getHostActivity().onBackPressed();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%1$s://%2$s/%3$s/%4$s", "sbpay", "tokenIntent", presenter.getTokenIntentId(), "failed")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // Uses the application context, which has no task of its own, so the link opens in a new task.
            App.core().getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no installed app can handle the link, a short toast reports this instead.
            Toast.makeText(requireContext(), R.string.sbpay_app_not_installed_error, Toast.LENGTH_SHORT).show();
        }
    }
}
