/*
 * Plain subject reference over any given subject, made through SubjectReference.from.
 */
package spike.rx;

import rx.subjects.Subject;

final class SimpleSubjectReference<T, C> extends SubjectReference<T, C> {

    SimpleSubjectReference(Subject<T, T> subject) {
        super(subject);
    }

}
