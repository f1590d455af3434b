/*
 * An RxJava operator that turns each upstream item into a list with a given function and emits an
 * empty list in place of null. Completion and errors pass through unchanged. fromList() builds one
 * for items that are already lists.
 */
package spike.rx;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class OperatorSafeList<T, R> implements Observable.Operator<List<R>, T> {

    /**
     * The function that is called to select the List of R from T.
     */
    private final Func1<? super T, List<R>> func;

    public static <E> OperatorSafeList<List<E>, E> fromList() {
        return new OperatorSafeList<>((e) -> e);
    }

    public OperatorSafeList(Func1<? super T, List<R>> func) {
        this.func = func;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super List<R>> subscriber) {
        // Passing subscriber to the constructor shares its subscription, so unsubscribing
        // downstream also stops upstream.
        return new Subscriber<T>(subscriber) {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(T t) {
                List<R> result = func.call(t);
                if (result != null) {
                    subscriber.onNext(result);
                } else {
                    // If the function returns null for an item, an empty list goes downstream, so
                    // consumers never see null.
                    subscriber.onNext(Collections.emptyList());
                }
            }
        };
    }
}
