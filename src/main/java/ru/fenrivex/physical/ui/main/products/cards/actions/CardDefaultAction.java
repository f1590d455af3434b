/*
 * Row action that marks a card as the default for payments through the JSON api. execute shows a
 * progress dialog, calls cardDefault on an io thread and handles the reply on the main thread. On
 * success it updates the session list and the passed card, records user activity and tells the
 * listener. On failure it either stops the session or passes the error on. The dialog goes into
 * activeDialog and the subscription into subs, both inherited.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import android.content.Context;


import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.api.model.Card;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.views.Singletoast;

/**
 * Makes the card the default one for payments; the row's switch shows whether it already is. The
 * server has no "unset", so tapping the default card only says so.
 */
public class CardDefaultAction extends AbstractProductAction<Card> {

    @Inject
    JsonApi jsonApi;
    @Inject
    Session session;
    @Inject
    SessionController sessionController;

    // Held for the action's life: screens hand in anonymous listeners that nothing else keeps.
    private Listener listener;

    public CardDefaultAction() {
        // The fields are injected here, so the action works as soon as it is constructed, even
        // before setListener.
        App.injector().inject(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayout() {
        // A switch row is used so that isSwitched's value is shown next to the title.
        return R.layout.partial_product_action_switch;
    }

    @Override
    public boolean isSwitched(Card card) {
        return card.defaultCard;
    }

    @Override
    public void execute(Context context, Card card) {
        // A card that is already default gets only a toast: no dialog and no request.
        if (card.defaultCard) {
            Singletoast.show(context, R.string.card_msg_already_default);
            return;
        }
        // activeDialog holds the progress dialog so that dismissActiveDialog can close it from
        // either callback.
        activeDialog = PmProgressDialog.fromContext(context);
        activeDialog.show();

        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they close dialogs and may touch views through the listener.
        Subscription subscription = jsonApi.cardDefault(card.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<JsonSuccessResponse>() {
                    @Override
                    public void onSuccess(JsonSuccessResponse response) {
                        dismissActiveDialog();
                        // Other cards lose the mark in the session; this copy is the fragment's.
                        session.cards().setDefault(card.id);
                        // With the flag set on this object, isSwitched returns true when the
                        // listener rebuilds the rows.
                        card.defaultCard = true;
                        // JSON requests do not pass the XML session's idle timer, so the user's
                        // activity is recorded here.
                        sessionController.poke();
                        if (listener != null) {
                            listener.onCardDefaultSuccess(card);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissActiveDialog();
                        // An invalid session stops the controller, and only while it is running;
                        // the listener then hears nothing, so no error toast appears.
                        if (PmException.isInvalidSession(e)) {
                            if (sessionController.isRunning()) sessionController.stop();
                        } else if (listener != null) {
                            listener.onCardDefaultError(e);
                        }
                    }
                });
        // The subscription is added to subs, the action's store of its own requests.
        subs.add(subscription);
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_card_default;
    }

    @Override
    public int getActionTitle() {
        return R.string.card_action_default;
    }

    public interface Listener {
        void onCardDefaultSuccess(Card card);

        void onCardDefaultError(Throwable error);
    }
}
