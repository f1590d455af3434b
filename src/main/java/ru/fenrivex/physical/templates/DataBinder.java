package ru.fenrivex.physical.templates;

/**
 * Занимается наполнением данных шаблонов.
 */
public interface DataBinder {

    /**
     * Связывает модель шаблона с его представлением.
     * @param rootModel Корневая модель шаблона.
     * @param rootTemplateView Корневое представление шаблона.
     */
    void bind(TemplateModel rootModel, TemplateView rootTemplateView);
}
