/*
 * Base for routers, holding the host they act on, fixed at construction.
 */
package ru.fenrivex.physical.ui.base;

public abstract class AbstractRouter<T> {

    protected final T host;

    public AbstractRouter(T host) {
        this.host = host;
    }
}
