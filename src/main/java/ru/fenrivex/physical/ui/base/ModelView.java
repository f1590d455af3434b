package ru.fenrivex.physical.ui.base;

/**
 * Model-обертка для отображения содержимого в списках
 */
public abstract class ModelView<T> {

    /**
     * Wrapped model is fixed at construction and exposed unchanged to adapters and click handlers.
     */
    protected final T model;

    public ModelView(T model) {
        this.model = model;
    }

    public final T getModel() {
        return model;
    }
}
