/*
 * A Loadable whose source is a supplier called for each new external load; the context is ignored.
 */
package spike.rx;

import rx.Observable;
import rx.functions.Func0;

public class ProvidedLoadable<T, C> extends Loadable<T, C> {

    private final Func0<? extends Observable<T>> provider;

    public ProvidedLoadable(Func0<? extends Observable<T>> provider) {
        this.provider = provider;
    }

    @Override
    protected Observable<T> loadFromExternal(C context) {
        return provider.call();
    }
}
