/*
 * Signs SBP transfers and then follows them to a result: the sign request is repeated until the
 * server stops asking for a retry, and then a subclass-supplied observable polls the transfer
 * status. A deadline, computed from getPollTimeout when signing starts, is enforced by a separate
 * timer that cancels the chain and completes signing if no status arrives in time.
 * signSubscription and timerSubscription are shared between the chain and the timer, and stopTimer
 * runs on each result, on error and on detach.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.http.SignDocumentResponse;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class AbstractSbpPollingSignPresenter<S extends AbstractSbpPollingSignFragment>
        extends AbstractDocumentSignPresenter<S> {
    protected final JsonApi jsonApi;
    protected final IsFrontParams isFrontParams;
    /**
     * Chain started by getSignSubscription; the timer unsubscribes it when the deadline passes.
     */
    private Subscription signSubscription;
    /**
     * Deadline timer; null or unsubscribed when stopTimer has run.
     */
    private Subscription timerSubscription;

    public AbstractSbpPollingSignPresenter(IsFrontApi api,
                                           JsonApi jsonApi,
                                           IsFrontParams isFrontParams,
                                           final Session session,
                                           AuthCodeManager authCodeManager,
                                           Store store) {
        super(api, session, authCodeManager, store);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    @Override
    protected Subscription getSignSubscription(final DocumentDraft documentDraft, SignDocumentRequest request) {
        // Cancels a timer left from an earlier attempt so it cannot end this one.
        stopTimer();

        // The draft must be an SbpDocumentDraft; any other type fails here with a
        // ClassCastException.
        final SbpDocumentDraft sbpDraft = (SbpDocumentDraft) documentDraft;
        // The deadline counts from now, so time spent on sign retries shortens the poll; with a
        // 60000 ms timeout and 9000 ms spent signing, the timer gets 51000 ms.
        final long timeEnd = System.currentTimeMillis() + getPollTimeout();
        signSubscription = sign(documentDraft, request)
                .map(signDocumentResponse -> {
                    sbpDraft.state = signDocumentResponse.document.state;
                    return signDocumentResponse;
                })
                .flatMap(signDocumentResponse -> {
                    // The timer starts only after signing has succeeded, with whatever is left of
                    // the deadline.
                    startTimer(timeEnd - System.currentTimeMillis());
                    return getStatusPollObservable(sbpDraft);
                })
                .map(response -> {
                    // Status fields are copied onto the draft, which is then passed to the view
                    // callback.
                    sbpDraft.isFinal = response.isFinalStatus;
                    sbpDraft.isRejected = response.isRejectedStatus;
                    sbpDraft.stateDescription = response.responseCodeDescription;
                    return sbpDraft;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<SbpDocumentDraft>() {
                    @Override
                    protected void callOnNext(AbstractSbpPollingSignFragment view, SbpDocumentDraft sbpDocumentDraft) {
                        // The status arrived in time, so the deadline timer must not also call
                        // onSignComplete.
                        stopTimer();
                        // A final status shows its description in a dialog, which completes
                        // signing itself; otherwise signing completes at once.
                        if (sbpDocumentDraft.isFinal) {
                            view.showSbpStatusDialog(sbpDocumentDraft.stateDescription);
                        } else {
                            view.onSignComplete();
                        }
                        if (documentDraft.amount > 0) {
                            session.updateProducts();
                        }
                    }

                    @Override
                    protected void callOnError(AbstractSbpPollingSignFragment view, Throwable t, String errorTitle) {
                        // Stopping the timer keeps it from calling onSignComplete after the error
                        // has been handled.
                        stopTimer();
                        if (t instanceof TimeoutException) {
                            view.onSignComplete();
                        } else {
                            processSignError(t);
                        }
                    }
                });
        return signSubscription;
    }

    protected Observable<SignDocumentResponse> sign(DocumentDraft documentDraft, SignDocumentRequest request) {
        // Each response is delayed 3 seconds. repeat sends the request again, takeUntil ends after
        // the first response without retry, and filter drops the retry responses, so only that
        // first non-retry response reaches the caller.
        return api.signDocument(request)
                .delay(3, TimeUnit.SECONDS)
                .repeat()
                .takeUntil(signDocumentResponse -> !signDocumentResponse.retry)
                .filter(signDocumentResponse -> !signDocumentResponse.retry);
    }

    @Override
    public void detach() {
        // The timer is stopped before detaching so it does not fire for a presenter without a
        // view.
        stopTimer();
        super.detach();
    }

    private void startTimer(final long timeout) {
        timerSubscription = Observable.timer(timeout, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // At the deadline the sign and poll chain is cancelled, and signing is
                    // reported complete if a view is still attached.
                    if (signSubscription != null && !signSubscription.isUnsubscribed()) {
                        signSubscription.unsubscribe();
                    }
                    final AbstractSbpPollingSignFragment view = getView();
                    if (view != null) {
                        view.onSignComplete();
                    }
                });
    }

    private void stopTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        timerSubscription = null;
    }

    /**
     * Milliseconds, added to the current time to form the deadline.
     */
    protected abstract Long getPollTimeout();

    protected abstract Observable<SbpTransferStatusResponse> getStatusPollObservable(SbpDocumentDraft sbpDocumentDraft);

    private static class TimeoutException extends RuntimeException {
    }
}
