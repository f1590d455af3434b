/*
 * Sends a login change to the server and keeps local state in step with it. getLogin reads the
 * session. changeLogin calls the API with the password, the login read at call time and the new
 * login. When a response arrives, the session and the store are updated before the fragment gets
 * onLoginChanged. Failures go either to onPasswordError or to the default error path.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import javax.inject.Inject;

import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;

import rx.Subscription;

/**
 * Changes the user's login; the session and the device's remembered user follow the new login.
 */
public class ChangeLoginPresenter extends Presenter<ChangeLoginFragment> {

    private final IsFrontApi api;
    private final Session session;
    private final Store store;

    @Inject
    public ChangeLoginPresenter(IsFrontApi api, Session session, Store store) {
        this.api = api;
        this.session = session;
        this.store = store;
    }

    String getLogin() {
        return session.getLogin();
    }

    Subscription changeLogin(final String password, final String newLogin) {
        // Read once before the request, so the API call and migrateData both use the same old
        // login even if the session changes while the request runs.
        final String oldLogin = session.getLogin();
        return api.changeLogin(password, oldLogin, newLogin)
                .doOnNext(response -> {
                    // Runs in doOnNext, ahead of the composed steps below, so the session already
                    // holds the new login when callOnNext tells the fragment.
                    session.setLogin(newLogin);
                    // Per-user device flags (the PIN offer) and the login shown at the next start
                    // move to the new login.
                    store.migrateData(oldLogin, newLogin);
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(ChangeLoginFragment view, SuccessResponse response) {
                        view.onLoginChanged(newLogin);
                    }

                    @Override
                    protected void callOnError(ChangeLoginFragment view, Throwable e, String errorMessage) {
                        // A wrong password is shown on its field; other refusals as a message.
                        if (e instanceof PmException && ((PmException) e).is("INVALID_PASSWORD")) {
                            view.onPasswordError(errorMessage);
                        } else {
                            super.callOnError(view, e, errorMessage);
                        }
                    }
                });
    }
}
