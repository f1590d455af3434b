/*
 * Base router for the login fragment: it opens password recovery with an intent built from the
 * host fragment's context and started by that fragment.
 */
package ru.fenrivex.physical.ui.login.isfront;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity;

abstract class BaseIsFrontLoginFragmentRouter extends AbstractRouter<IsFrontLoginFragment> {

    BaseIsFrontLoginFragmentRouter(IsFrontLoginFragment host) {
        super(host);
    }

    void showPasswordRecoverActivity() {
        Intent intent = PasswordRecoveryActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }
}
