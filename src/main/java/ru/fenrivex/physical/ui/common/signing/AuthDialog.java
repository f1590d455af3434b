/*
 * The authentication form of the signing dialog: on show it displays progress and asks
 * AuthPresenter for a code. The presenter is injected and attached in the constructor and detached
 * when the window is detached.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;

public class AuthDialog extends AbstractSigningDialog {

    @Inject
    AuthPresenter presenter;

    public AuthDialog(Context context) {
        super(context);
        // Injection must come before attach, because presenter is null until it is injected.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void show() {
        super.show();
        lce.showProgress();
        // The subscription is added to the dialog so that it stays tied to the dialog.
        addSubscription(presenter.requestCode());
    }

    @Override
    protected void onReceiveCode(String codeNumber) {
        super.onReceiveCode(codeNumber);
    }

    @Override
    public void onDetachedFromWindow() {
        presenter.detach();
        super.onDetachedFromWindow();
    }

    @Override
    protected AuthPresenter getPresenter() {
        return presenter;
    }
}
