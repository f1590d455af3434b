/*
 * Gives the login holder one call that delegates to Me2meChecker's confirmation check and returns
 * its Single of an IntentResource; the fragment stores that resource in the activity intent when
 * it is not null.
 */
package ru.fenrivex.physical.ui.login;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.Me2meChecker;
import ru.fenrivex.physical.utils.IntentResource;

import rx.Single;

public class LoginHolderPresenter extends Presenter<LoginHolderFragment> {

    private final Me2meChecker me2meChecker;

    @Inject
    LoginHolderPresenter(Me2meChecker me2meChecker) {
        this.me2meChecker = me2meChecker;
    }

    Single<IntentResource> checkFireMe2me(final Context context) {
        return me2meChecker.checkConfirmMe2me(context);
    }
}
