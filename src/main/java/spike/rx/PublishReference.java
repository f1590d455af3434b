/*
 * Backed by a PublishSubject, so the stream delivers only values set after subscribing.
 */
package spike.rx;

import rx.subjects.PublishSubject;

public class PublishReference<T, C> extends SubjectReference<T, C> {

    public PublishReference() {
        super(PublishSubject.<T>create());
    }

    @Override
    public PublishSubject<T> getSubject() {
        return (PublishSubject<T>) super.getSubject();
    }

}
