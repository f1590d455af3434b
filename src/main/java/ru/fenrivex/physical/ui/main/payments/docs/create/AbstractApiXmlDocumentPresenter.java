/*
 * Adds to the document presenter base a protected API client, passed in with the session, through
 * which subclasses make their document requests.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.cytanex.api.IsFrontApi;

/**
 * This class works with IsFront Api
 */
public abstract class AbstractApiXmlDocumentPresenter<T extends AbstractDocumentFragment, M extends AbstractTemplateModel>
    extends AbstractDocumentPresenter<T, M> {

    protected final IsFrontApi api;

    public AbstractApiXmlDocumentPresenter(IsFrontApi api, Session session) {
        super(session);
        this.api = api;
    }
}
