/*
 * Hosts the push registration flow. On create it shows progress and asks the presenter for the
 * phone list, then either gets a list to show in a picker or reaches completion or an error.
 * Completion finishes the activity with RESULT_OK and errors finish it with RESULT_CANCELED, both
 * through the router.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;

import spike.views.Singletoast;

public class NtfsRegistrationActivity extends ToolbarActivity implements NtfsPhoneSelectFragment.Callbacks {

    private final NtfsRegistrationActivityRouter router = new NtfsRegistrationActivityRouter(this);

    public static Intent getStartIntent(Context context) {
        return new Intent(context, NtfsRegistrationActivity.class);
    }

    @Inject
    NtfsRegistrationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.attach, since presenter is null until the injector
        // fills it. Attach in turn precedes the request so results can reach this activity.
        App.injector().inject(this);
        setContentView(R.layout.activity_ntfs_registration);
        ButterKnife.bind(this);

        presenter.attach(this);

        showProgress(false, null);
        addSubscription(presenter.startRegistrationProcess());
    }

    @Override
    public void oPhoneSelected(String phone) {
        // Progress shown here stays up until onDeviceConfirmationCompleted or onError hides it.
        showProgress(false, null);
        addSubscription(presenter.registerDevice(phone));
    }

    public void onDeviceConfirmationCompleted() {
        hideProgress();
        Singletoast.show(this, R.string.ntfs_registration_completed);
        router.onRegistrationCompleted();
    }

    public void onPhonesReceived(List<String> phones) {
        hideProgress();
        router.showNtfsPhoneSelectFragment(phones);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        hideProgress();
        router.onRegistrationCancelled();
    }

    // back navigation is disabled during registration
    @Override
    public void onBackPressed() {
    }
}
