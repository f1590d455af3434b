/*
 * Binds a presenter to a view through a weak reference and supplies shared Rx plumbing. It
 * provides transformers that move subscription to the IO scheduler and delivery to the Android
 * main thread, and the PmSub observer, which forwards results and errors to the view only while
 * the view can still be reached. getErrorMessage turns errors into display text, but an
 * invalid-session error stops the running SessionController without notifying the view. Subclasses
 * call attach before requests and detach when the view goes away, and because getView may return
 * null at any time, callers check it.
 */
package ru.fenrivex.physical.ui.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.SessionController;
import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.apijson.JsonError;

import rx.Observable;
import rx.Observable.Transformer;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Базовый Presenter, привязываемый к представлению.
 */
public abstract class Presenter<T extends PresenterView> {

    /**
     * Single stateless instances shared by all presenters; toMainThread and withIo cast them to
     * the caller's element type, since neither depends on it.
     */
    public static final Transformer<Object, Object> OBSERVE_ON_MAIN_THREAD = new ObserveOnMainThreadTransformer<>();
    public static final Transformer<Object, Object> SUBSCRIBE_ON_IO = new SubscribeOnIoTransformer<>();

    private boolean mAttached = false;
    /**
     * Weak, so the presenter doesn't keep the view from being garbage collected; mAttached tracks
     * attach and detach separately because the referent can vanish on its own.
     */
    private WeakReference<T> mRef;

    /**
     * Attaching the same view again is a logged no-op; attaching a different view replaces the
     * reference.
     */
    public void attach(@NonNull final T view) {
        if (mRef != null && view == mRef.get()) {
            Timber.d("already attached to: %s", view.toString());
            return;
        }
        Timber.d("attach to: %s", view.toString());
        mRef = new WeakReference<>(view);
        mAttached = true;
    }

    /**
     * If the referent was already collected, mRef keeps an empty reference, which getView still
     * reads as null.
     */
    public void detach() {
        if (mRef != null && mRef.get() != null) {
            Timber.d("detach: %s", mRef.get());
            mRef.clear();
            mRef = null;
        }
        mAttached = false;
    }

    /**
     * When detached, this only logs an error and still returns whatever the reference holds, which
     * may be null.
     */
    public final T getView() {
        if (!mAttached) {
            Timber.e("%s is not attached to any view", getClass().getSimpleName());
        }
        return mRef == null ? null : mRef.get();
    }

    protected String getAppString(int resId) {
        return App.core().getContext().getString(resId);
    }

    protected Context getViewContext() {
        return getView().getContext();
    }

    //
    // Transformers
    //

    @SuppressWarnings("unchecked")
    public <D> Observable.Transformer<D, D> toMainThread() {
        return (Transformer<D, D>) OBSERVE_ON_MAIN_THREAD;
    }

    @SuppressWarnings("unchecked")
    public <D> Transformer<D, D> withIo() {
        return (Transformer<D, D>) SUBSCRIBE_ON_IO;
    }

    public static final class ObserveOnMainThreadTransformer<D> implements Observable.Transformer<D, D> {

        @Override
        public Observable<D> call(Observable<D> observable) {
            return observable.observeOn(AndroidSchedulers.mainThread());
        }
    }

    public static final class SubscribeOnIoTransformer<D> implements Observable.Transformer<D, D> {

        @Override
        public Observable<D> call(Observable<D> observable) {
            return observable.subscribeOn(Schedulers.io());
        }
    }

    //
    // Presenter Subscriber
    //

    public abstract class PmSub<E> implements Observer<E> {

        protected PmSub() {
        }

        /**
         * Hook for subclasses, called only with a non-null view.
         */
        protected void callOnNext(T view, E next) {
        }

        protected void callOnError(T view, Throwable e, String errorMessage) {
            view.onError(errorMessage);
        }

        @Override
        public void onNext(final E next) {
            final T view = getView();
            if (view != null) {
                callOnNext(view, next);
            }
        }

        @Override
        public void onCompleted() {
        }

        /**
         * Every error is logged first. A fatal one, as judged by PmException.isInvalidSession,
         * stops a running SessionController and skips the view; any other is converted to text and
         * passed to callOnError if the view is still present.
         */
        @Override
        public void onError(final Throwable e) {
            reportError(e);
            if (isErrorFatal(e)) {
                final SessionController sc = App.core().getSessionController();
                if (sc.isRunning()) {
                    sc.stop();
                }
            } else {
                final T view = getView();
                if (view != null) {
                    callOnError(view, e, getErrorMessage(view.getContext(), e));
                }
            }
        }
    }

    //
    // Errors
    //

    public static String getErrorMessage(Context context, Throwable e) {
        // Types are checked in this order. Each API type whose text is null or empty falls back to
        // err_api_general, and any other Throwable gets err_general; for example, a PmException
        // with an empty message yields the err_api_general string.
        if (e instanceof PmException) {
            return filterEmptyMessage(context, ((PmException) e).getMessage());
        } else if (e instanceof IsFrontApiException) {
            return filterEmptyMessage(context, ((IsFrontApiException) e).getFirstError().text);
        } else if (e instanceof JsonError) {
            return filterEmptyMessage(context, ((JsonError) e).getMessage());
        } else {
            return context.getString(R.string.err_general);
        }
    }

    protected static String filterEmptyMessage(Context context, String errorMessage) {
        return TextUtils.isEmpty(errorMessage) ? context.getString(R.string.err_api_general) : errorMessage;
    }

    protected static boolean isErrorFatal(Throwable e) {
        return PmException.isInvalidSession(e);
    }

    protected static void reportError(Throwable e) {
        reportError(e, "reportError:");
    }

    protected static void reportError(Throwable e, String message) {
        Timber.e(e, message);
    }
}
