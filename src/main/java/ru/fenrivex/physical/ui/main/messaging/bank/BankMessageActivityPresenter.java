package ru.fenrivex.physical.ui.main.messaging.bank;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivityPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.MessageAttachment;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;

import rx.Observable;
import rx.Subscription;

/**
 * Bank message attachments, and the message's read state at the bank.
 */
public class BankMessageActivityPresenter extends AbstractMessageActivityPresenter<BankMessageActivity> {

    private final JsonApi jsonApi;

    @Inject
    public BankMessageActivityPresenter(@ForApplication Context context, IsFrontApi api, JsonApi jsonApi, Store store) {
        super(context, api, store);
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<MessageAttachment> loadAttachment(String docId) {
        return api.bankMessageAttachment(docId);
    }

    public Subscription markRead(BankMessage message) {
        return api.markBankMessage(message.id, false)
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(BankMessageActivity view, SuccessResponse response) {
                        view.onMarkedRead();
                    }
                });
    }

    public Subscription markUnread(BankMessage message) {
        return api.markBankMessage(message.id, true)
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(BankMessageActivity view, SuccessResponse response) {
                        view.onMarkedUnread();
                    }
                });
    }

    /**
     * Tells the bank the user put a required message off; it asks again at a later login.
     */
    public Subscription readLater(final BankMessage message) {
        // Deferred so that a non-numeric id fails through onError instead of at the call.
        return Observable.defer(() -> jsonApi.messageReadLater(Long.valueOf(message.id)).toObservable())
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(BankMessageActivity view, JsonSuccessResponse response) {
                        view.onReadLater();
                    }
                });
    }
}
