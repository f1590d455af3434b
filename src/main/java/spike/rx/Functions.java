/*
 * Static helpers for RxJava functions. identity() hands out one shared pass-through Func1, cast to
 * the requested type; the cast holds because the function returns its input unchanged.
 */
package spike.rx;

import rx.functions.Func1;

public final class Functions {

    private Functions(){
        throw new AssertionError();
    }

    public static <R> Func1<R, R> identity() {
        return (Func1<R, R>) Func1Identity.INSTANCE;
    }

    static final class Func1Identity implements Func1<Object, Object> {

        final static Func1Identity INSTANCE = new Func1Identity();

        @Override
        public Object call(Object o) {
            return o;
        }

    }


}
