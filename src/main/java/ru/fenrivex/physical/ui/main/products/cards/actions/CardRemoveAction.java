/*
 * Row action that deletes a saved card of another bank in two steps. execute shows a confirmation,
 * and only its positive button starts removeCard behind a progress dialog. removeCard sends the
 * card number to the api and drops the card id from the session list as the reply arrives. It then
 * closes the dialog on the main thread and tells the listener. An invalid-session error stops the
 * session controller instead.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;


import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.Card;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Removes a saved card of another bank after a confirmation; the card also leaves the session.
 */
public class CardRemoveAction extends AbstractProductAction<Card> {

    @Inject
    IsFrontApi api;
    @Inject
    Session session;
    @Inject
    SessionController sessionController;

    // Held for the action's life: screens hand in anonymous listeners that nothing else keeps.
    private Listener listener;

    public CardRemoveAction() {
        // Injection happens at construction, so api, session and the controller are set before
        // execute can run.
        App.injector().inject(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Context context, Card card) {
        // activeDialog first holds the confirmation and is then replaced by the progress dialog,
        // so dismissActiveDialog closes the progress dialog when the reply comes.
        activeDialog = new AlertDialog.Builder(context, R.style.Pervomay_AlertDialog)
                .setTitle(R.string.card_action_remove)
                .setMessage(R.string.card_hint_remove)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    activeDialog = PmProgressDialog.fromContext(context);
                    activeDialog.show();
                    removeCard(card);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void removeCard(Card card) {
        // Saved cards of other banks are known to the server by their number.
        String number = card.pan != null ? card.pan : card.maskedPan;
        // Example: a card whose pan is null sends its maskedPan. The session entry is removed in
        // doOnNext, ahead of observeOn, so it is already gone when onNext tells the listener.
        Subscription subscription = api.removeForeignCard(number)
                .doOnNext(v -> session.cards().remove(card.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessResponse>() {
                    @Override
                    public void onNext(SuccessResponse successResponse) {
                        // onNext does all the work for each reply, so onCompleted below has
                        // nothing left to do.
                        dismissActiveDialog();
                        if (listener != null) {
                            listener.onCardRemoveSuccess(card);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissActiveDialog();
                        // A dead session ends the app's session instead of showing an error.
                        if (PmException.isInvalidSession(e)) {
                            // stop is called only while the controller is running, and the
                            // listener hears nothing, so no error toast appears.
                            if (sessionController.isRunning()) sessionController.stop();
                        } else if (listener != null) {
                            listener.onCardRemoveError(e);
                        }
                    }
                });
        // The subscription is added to subs with the action's other requests.
        subs.add(subscription);
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_remove;
    }

    @Override
    public int getActionTitle() {
        return R.string.card_action_remove;
    }

    public interface Listener {
        void onCardRemoveSuccess(Card card);

        void onCardRemoveError(Throwable error);
    }
}
