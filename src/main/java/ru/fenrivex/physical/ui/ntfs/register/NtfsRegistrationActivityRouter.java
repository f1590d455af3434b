package ru.fenrivex.physical.ui.ntfs.register;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.AbstractRouter;

/**
 * Navigation for the registration activity: it adds the phone picker and finishes with the
 * outcome.
 */
class NtfsRegistrationActivityRouter extends AbstractRouter<NtfsRegistrationActivity> {

    NtfsRegistrationActivityRouter(NtfsRegistrationActivity host) {
        super(host);
    }

    void showNtfsPhoneSelectFragment(List<String> phones) {
        FragmentManager fm = host.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace rather than add; this is called once per phone list received, and a picker
        // restored after recreation must give way to the new one.
        ft.replace(R.id.container, NtfsPhoneSelectFragment.newInstance(phones));
        ft.commit();
    }

    void onRegistrationCompleted() {
        // The result is set before finish so the caller receives RESULT_OK.
        host.setResult(Activity.RESULT_OK);
        host.finish();
    }

    void onRegistrationCancelled() {
        host.setResult(Activity.RESULT_CANCELED);
        host.finish();
    }
}
