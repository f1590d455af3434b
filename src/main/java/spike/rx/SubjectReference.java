/*
 * Holds the latest value in an atomic reference and forwards every set value, including null from
 * clear, to a subject that serves as the stream.
 */
package spike.rx;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.subjects.Subject;

public abstract class SubjectReference<T, C> implements RxReference<T, C> {

    protected final AtomicReference<T> latest;
    protected final Subject<T, T> subject;

    public static final <T, C> SubjectReference<T, C> from(final Subject<T, T> subject) {
        return new SimpleSubjectReference<>(subject);
    }

    protected SubjectReference(Subject<T, T> subject) {
        latest = new AtomicReference<>();
        this.subject = subject;
    }

    @Override
    public void set(T item) {
        // The value is stored before it is emitted, so subscribers that react by calling get see
        // it.
        latest.set(item);
        subject.onNext(item);
    }

    @Override
    public void clear() {
        set(null);
    }

    @Override
    public T get() {
        return latest.get();
    }

    @Override
    public Observable<T> stream(C context) {
        // The context is ignored; what a new subscriber gets first depends on the subject type.
        return subject;
    }

    public Subject<T, T> getSubject() { return subject; }
}
