/*
 * Sends the card number and nickname to the API with the fixed "payment" argument and delivers the
 * response on the main thread to the attached dialog. On success it passes the server's text to
 * the dialog and then asks the session's card list to refresh. On failure it passes the error
 * message to the dialog. The subscription is returned so the dialog can track and clear it.
 */
package ru.fenrivex.physical.ui.common.cardsave;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;

import rx.Subscription;

public class SaveForeignCardDialogPresenter extends Presenter<SaveForeignCardDialog> {

    private final IsFrontApi api;
    private final Session session;

    @Inject
    public SaveForeignCardDialogPresenter(IsFrontApi api, Session session) {

        this.api = api;
        this.session = session;
    }

    Subscription saveForeignCard(String cardNumber, String nickname) {

        return api.saveForeignCard("payment", cardNumber, nickname)
                .compose(this.toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(SaveForeignCardDialog view, SuccessResponse response) {

                        // response.success.text may be empty, and the dialog then shows its own
                        // default message.
                        view.onCardSaved(response.success.text);
                        session.cards().requestUpdate(true);
                    }

                    @Override
                    protected void callOnError(SaveForeignCardDialog view, Throwable e, String errorMessage) {
                        view.onForeignCardSaveError(errorMessage);
                    }
                });
    }
}
