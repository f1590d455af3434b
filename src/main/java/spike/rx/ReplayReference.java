/*
 * The stream replays set values to each new subscriber: all of them, or with cacheSize only the
 * latest that many.
 */
package spike.rx;

import rx.subjects.ReplaySubject;

public class ReplayReference<T, C> extends SubjectReference<T, C> {

    public ReplayReference(int cacheSize) {
        super(ReplaySubject.<T>createWithSize(cacheSize));
    }

    public ReplayReference() {
        super(ReplaySubject.<T>create());
    }

    @Override
    public ReplaySubject<T> getSubject() {
        return (ReplaySubject<T>) super.getSubject();
    }
}
