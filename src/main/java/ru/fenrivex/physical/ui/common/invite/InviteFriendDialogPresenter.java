/*
 * Strips every non-digit from the phone number, with null treated as empty, and sends it to the
 * API as a one-element list. For example, "+1 (555) 010-20" becomes "155501020". The list returned
 * is handled on the main thread. Its emptiness and the stripped number go to the dialog.
 */
package ru.fenrivex.physical.ui.common.invite;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;

import rx.Subscription;

public class InviteFriendDialogPresenter extends Presenter<InviteFriendDialog> {

    private final IsFrontApi api;

    @Inject
    public InviteFriendDialogPresenter(IsFrontApi api){
        this.api = api;
    }

    Subscription checkAppInstall(final String phone) {
        String ph = phone == null? "" : phone.replaceAll("\\D", "");

        return api.checkAppInstall(Collections.singletonList(ph))
                .compose(this.toMainThread())
                .subscribe(new PmSub<List<String>>() {
                    @Override
                    protected void callOnNext(InviteFriendDialog view, List<String> list) {
                        // The stripped number is passed on, so the SMS address later uses the
                        // digits-only form.
                        view.onInviteFriendCheck(list.isEmpty(), ph);
                    }
                });
    }
}
