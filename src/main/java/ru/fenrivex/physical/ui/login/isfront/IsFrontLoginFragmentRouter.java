/*
 * Adds registration navigation to the login fragment's router: each method builds an intent from
 * the host's context and starts it through the host fragment.
 */
package ru.fenrivex.physical.ui.login.isfront;

import android.content.Intent;

import ru.fenrivex.physical.ui.info.register.RegistrationLandingActivity;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;

class IsFrontLoginFragmentRouter extends BaseIsFrontLoginFragmentRouter {

    IsFrontLoginFragmentRouter(IsFrontLoginFragment host) {
        super(host);
    }

    void showRegistrationActivity() {
        Intent intent = RegistrationLandingActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }

    /**
     * The login fragment calls this from both the registration button and the recovery dialog's OK
     * button.
     */
    void openAutoRegistrationActivity() {
        Intent intent = AutoRegistrationActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }
}
