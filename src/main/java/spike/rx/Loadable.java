/*
 * Keeps a value in an RxReference and fills it from an asynchronous source that subclasses supply
 * through loadFromExternal. triggerExternalLoad builds a cached load once and subscribes to it on
 * a scheduler. Each value the load emits is written through set, which also drops the load and its
 * subscription, so a later request starts afresh. The stream methods start a load only when no
 * value, load or live subscription exists, and they return the reference's stream with nulls
 * filtered out.
 */
package spike.rx;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Asynchronous download and storage
 */
public abstract class Loadable<T, C> implements RxReference<T, C> {

    final RxReference<T, C> referent;

    Observable<T> externalLoad;
    Subscription externalLoadSub;
    /**
     * Defaults to io; change it before a load to choose the thread loadFromExternal is subscribed
     * on.
     */
    Scheduler scheduler = Schedulers.io();
    final Observer<T> observer = new Observer<T>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(T t) {
            set(t);
        }

    };

    /**
     * Clearing both fields on error makes hasPendingResults false, so the next stream call starts
     * a new load.
     */
    final Action1<Throwable> errorHandler = throwable -> {
        synchronized (this) {
            externalLoad = null;
            externalLoadSub = null;
        }
    };

    public Loadable() {
        this(new BehaviorReference<T, C>());
    }

    public Loadable(RxReference<T, C> referent) {
        this.referent = referent;
    }

    @Override
    synchronized public T get() {
        return referent.get();
    }

    @Override
    synchronized public void set(T data) {
        referent.set(data);

        // Any stored value, whether loaded or set directly, ends the current load, so the next
        // triggerExternalLoad builds a fresh one.
        externalLoad = null;
        if (externalLoadSub != null && !externalLoadSub.isUnsubscribed()) {
            externalLoadSub.unsubscribe();
        }
        externalLoadSub = null;
    }

    @Override
    public Observable<T> stream(C context) {
        return stream(false, context);
    }

    public Observable<T> stream(boolean forceUpdate, C context) {
        // With a stored value and no forceUpdate, no load starts; with an empty reference and no
        // load in flight, one does.
        if (forceUpdate || !hasPendingResults()) {
            triggerExternalLoad(context);
        }
        return rawStream(context);
    }

    public Observable<T> streamOrLoad(C context) {
        return streamOrLoad(false, context);
    }

    public Observable<T> rawStream(C context) {
        // Nulls are filtered out, so clear() sends nothing to these subscribers.
        return referent.stream(context)
                    .filter(t -> t != null);
    }

    public Observable<T> streamOrLoad(boolean forceUpdate, C context) {
        if (referent.get() == null || forceUpdate) {
            // Maps each value of the load onto the reference's live stream.
            return load(context).flatMap(res -> stream(context));
        } else {
            return stream(context);
        }
    }

    public Observable<T> first(C context) {
        return stream(context).first();
    }

    public Observable<T> first(boolean forceUpdate, C context) {
        if (forceUpdate) {
            // Returns the whole load observable, not only its first item.
            return load(context);
        } else {
            return first(context);
        }
    }

    public Observable<T> firstOrLoad(boolean forceUpdate, C context) {
        if (referent.get() == null || forceUpdate) {
            return load(context);
        } else {
            return first(context);
        }
    }

    @Override
    synchronized public void clear() {
        referent.clear();

        externalLoad = null;
        if (externalLoadSub != null && !externalLoadSub.isUnsubscribed()) {
            externalLoadSub.unsubscribe();
            externalLoadSub = null;
        }
    }

    synchronized public Observable<T> load(C context) {
        return triggerExternalLoad(context);
    }

    /**
     * Starts an external load unless one is already subscribed.
     */
    public void requestUpdate(C context) {
        triggerExternalLoad(context);
    }

    protected void notifyUpdate() {
        // Setting the current value again pushes it to subscribers once more; it also ends any
        // running load.
        T data = get();
        if (data != null) {
            set(data);
        }
    }

    synchronized protected final boolean hasPendingResults() {
        // True if a value is stored, a load exists, or its subscription is still live.
        return referent.get() != null || externalLoad != null || (externalLoadSub != null && !externalLoadSub.isUnsubscribed());
    }

    synchronized protected final Observable<T> triggerExternalLoad(C context) {
        // Subscribes again when the load or its subscription is missing or has ended. An existing
        // cached load is reused rather than rebuilt, so it replays its values.
        if (externalLoad == null || externalLoadSub == null || externalLoadSub.isUnsubscribed()) {
            if (externalLoad == null) {
                externalLoad = createExternalLoad(context);
            }

            externalLoadSub = externalLoad
                    .subscribeOn(scheduler)
                    .subscribe(observer);
        }
        return externalLoad;
    }

    protected final Observable<T> createExternalLoad(C context) {
        // cache() lets the internal observer and callers of load share one run of
        // loadFromExternal.
        return this.loadFromExternal(context)
                    .doOnError(errorHandler)
                    .cache();
    }

    protected abstract Observable<T> loadFromExternal(C context);

}
