/*
 * Retries a source Observable after errors that a predicate accepts, waiting a fixed delay before
 * each new subscription. It gives up after a set number of retries. By default only
 * RepeatException triggers a retry; any other error is passed on unchanged.
 */
package ru.fenrivex.physical.rx;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

public final class RepeatTransformer<T> implements Observable.Transformer<T, T> {

    private final int delay;
    private final TimeUnit timeUnit;
    private final int maxRetryCount;
    private final Func1<Throwable, Boolean> repeatWhen;

    public RepeatTransformer(int delay, TimeUnit timeUnit, int maxRetryCount){
        this(delay, timeUnit, maxRetryCount, new OnRepeatException());
    }

    public RepeatTransformer(int delay, TimeUnit timeUnit, int maxRetryCount,
                             Func1<Throwable, Boolean> optionalRepeatWhen) {
        this.maxRetryCount = maxRetryCount;
        this.delay = delay;
        this.timeUnit = timeUnit;
        this.repeatWhen = optionalRepeatWhen;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(notifications -> {
            // Created once per subscription, so each subscriber gets its own retry budget.
            final AtomicInteger counter = new AtomicInteger();

            return notifications.flatMap(throwable -> {
                // Fatal errors are rethrown at once and never reach the predicate.
                Exceptions.throwIfFatal(throwable);

                Boolean repeat = repeatWhen.call(throwable);
                if (!repeat) {
                    return Observable.error(throwable);
                }

                // With maxRetryCount 3, the first three accepted errors see 0, 1 and 2 and are
                // retried, while the fourth sees 3 and ends the stream with TimeoutException. A
                // count of zero means no retry at all.
                if (counter.getAndIncrement() >= maxRetryCount) {
                    return Observable.error(new TimeoutException());
                }

                // The timer's single emission resubscribes to the source after the delay.
                return Observable.timer(delay, timeUnit);
            });
        });
    }

    private static final class OnRepeatException implements Func1<Throwable, Boolean> {
        @Override public Boolean call(Throwable throwable) {
            return throwable instanceof RepeatException;
        }
    }

    public static class TimeoutException extends RuntimeException {
        final int code;

        public TimeoutException() {
            this(0);
        }

        public TimeoutException(int code) {
            this.code = code;
        }
    }

    public static class RepeatException extends RuntimeException {
    }
}
