package spike.rx;

import rx.subjects.BehaviorSubject;

/**
 * An {@link RxReference} implementation that publishes to its stream the current and all future
 * values whereas a {@link PublishReference} will only publish values added after the stream
 * method is called.
 */
public class BehaviorReference<T, C> extends SubjectReference<T, C> {

    public BehaviorReference() {
        super(BehaviorSubject.<T>create());
    }

    /**
     * The default is set right away, so subscribers receive it straight after subscribing.
     */
    public BehaviorReference(T defaultValue) {
        this();
        set(defaultValue);
    }

    @Override
    public BehaviorSubject<T> getSubject() {
        return (BehaviorSubject<T>) super.getSubject();
    }
}
