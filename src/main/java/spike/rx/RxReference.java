/*
 * Holds a current value that can be read, replaced, cleared and observed.
 */
package spike.rx;

import rx.Observable;

public interface RxReference<T, C> {

    void set(T item);

    T get();

    Observable<T> stream(C context);

    void clear();

}
