/*
 * Wraps the given subject in its serialized form, so set may be called from several threads.
 */
package spike.rx;

import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class SerializedSubjectReference<T, C> extends SubjectReference<T, C> {

    public SerializedSubjectReference(Subject<T, T> subject) {
        super(subject.toSerialized());
    }

    @Override
    public SerializedSubject<T, T> getSubject() {
        return (SerializedSubject<T, T>) super.getSubject();
    }

}
