/*
 * Row action that renames a card. execute opens a text dialog prefilled with the current formatted
 * name, and a changed, non-empty name starts renameCard behind a progress dialog. renameCard sends
 * the card id and the new name to the api. When the reply arrives it writes customName on the
 * passed card and on the session's entry, then closes the dialog on the main thread and tells the
 * listener, which reads the updated card.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import android.content.Context;
import android.text.TextUtils;


import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.fenrivex.physical.ui.widgets.PmEditTextDialog;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.Card;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Lets the user give a card their own name through a text dialog; the name is kept as the card's
 * custom name, in the session too.
 */
public class CardRenameAction extends AbstractProductAction<Card> {

    @Inject
    IsFrontApi api;
    @Inject
    Session session;

    // Held for the action's life: screens hand in anonymous listeners that nothing else keeps.
    private Listener listener;

    public CardRenameAction() {
        // Injection happens here, so api and session are set before execute is ever called.
        App.injector().inject(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Context context, Card card) {
        // current is captured once and compared inside the button callback; for example, pressing
        // OK without editing the text sends no request.
        String current = Format.cardName(card);
        // The dialog limits input to 30 characters, and its positive callback receives the typed
        // text.
        activeDialog = new PmEditTextDialog.Builder(context)
                .setTitle(R.string.product_action_rename)
                .setText(current)
                .setMaxLength(30)
                .setHint(R.string.card_hint_rename)
                .setPositiveButton(R.string.ok, (dialog, text) -> {
                    // An unchanged or empty name sends nothing.
                    if (!TextUtils.equals(current, text) && !text.isEmpty()) {
                        // The edit dialog in activeDialog is replaced by the progress dialog, so
                        // the reply closes the progress dialog.
                        activeDialog = PmProgressDialog.fromContext(context);
                        activeDialog.show();
                        renameCard(card, text);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build();

        // build only creates the dialog; it is shown here, once activeDialog holds it.
        activeDialog.show();
    }

    private void renameCard(Card card, String name) {
        // doOnNext runs before observeOn, so both the passed card and the session entry carry the
        // new name before onNext reaches the listener. The update lambda sets the name on the
        // session entry with this id and returns true.
        Subscription subscription = api.setCardName(card.id, name)
                .doOnNext(v -> {
                    card.customName = name;
                    session.cards().update(card.id, c -> {
                        c.customName = name;
                        return true;
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessResponse>() {
                    @Override
                    public void onNext(SuccessResponse successResponse) {
                        dismissActiveDialog();
                        if (listener != null) {
                            listener.onCardRenameSuccess(card);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, including a session error, goes to the listener unchanged
                        // after the dialog closes.
                        dismissActiveDialog();
                        if (listener != null) {
                            listener.onCardRenameError(e);
                        }
                    }
                });
        subs.add(subscription);
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_rename;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_rename;
    }

    public interface Listener {
        void onCardRenameSuccess(Card card);

        void onCardRenameError(Throwable error);
    }
}
