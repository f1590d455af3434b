/*
 * Holds each source item until a timer has fired once after subscription, which sets a minimum
 * delay before the first results.
 */
package spike.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class TransformerDelayResult<T> implements Observable.Transformer<T, T> {

    private final int delay;
    private final Scheduler scheduler;
    private final TimeUnit timeUnit;

    /**
     * A one-second minimum on the computation scheduler.
     */
    public static <T> TransformerDelayResult<T> second() {
        return new TransformerDelayResult<>(1, TimeUnit.SECONDS);
    }

    public TransformerDelayResult(int delay, TimeUnit timeUnit) {
        this(delay, timeUnit, Schedulers.computation());
    }

    public TransformerDelayResult(int delay, TimeUnit timeUnit, Scheduler scheduler) {
        this.delay = delay;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<T> call(Observable<T> srcObservable) {
        // publish shares one timer among all items, so with second() an item arriving at 200 ms is
        // emitted at about 1 s.
        return Observable.timer(delay, timeUnit, scheduler)
                .publish(timer -> srcObservable.delay(value -> timer));
    }
}
