/*
 * Adds a JsonApi client to the document presenter base, kept for subclasses that send their
 * requests through it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.cytanex.apijson.JsonApi;

public abstract class AbstractJsonApiDocumentPresenter<T extends AbstractDocumentFragment, M extends AbstractTemplateModel> extends AbstractDocumentPresenter<T, M>  {
    protected JsonApi api;

    public AbstractJsonApiDocumentPresenter(JsonApi api, Session session) {
        super(session);
        this.api = api;
    }
}
