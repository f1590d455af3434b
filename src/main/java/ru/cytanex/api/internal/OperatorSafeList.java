/*
 * Turns each upstream item into a list through the supplied function and passes that list
 * downstream, sending a fresh empty ArrayList whenever the function returns null; completion and
 * errors pass through unchanged.
 */
package ru.cytanex.api.internal;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Maps each item to a list and emits an empty list instead of null.
 */
public final class OperatorSafeList<R, T> implements Observable.Operator<List<R>, T> {

    /**
     * Identity mapping for a stream that already carries lists, so only the replacement of null
     * with an empty list applies.
     */
    public static <E> OperatorSafeList<E, List<E>> fromList() {
        return new OperatorSafeList<E, List<E>>(e -> e);
    }

    private final Func1<? super T, List<R>> func;

    public OperatorSafeList(Func1<? super T, List<R>> func) {
        this.func = func;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super List<R>> subscriber) {
        // Passing the downstream subscriber to the constructor shares its subscriptions, so
        // unsubscribing downstream also stops this subscriber.
        return new Subscriber<T>(subscriber) {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
                subscriber.onError(throwable);
            }

            @Override
            public void onNext(T t) {
                final List<R> r = func.call(t);
                if (r != null) {
                    subscriber.onNext(r);
                } else {
                    // null replaced with an empty list
                    subscriber.onNext(new ArrayList<>());
                }
            }
        };
    }
}
