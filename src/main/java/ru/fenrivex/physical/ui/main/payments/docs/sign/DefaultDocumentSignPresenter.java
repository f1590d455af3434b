/*
 * Adds no behaviour to AbstractDocumentSignPresenter. Its injectable constructor passes the
 * IsFrontApi, session, one-time code manager and store straight to the base.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

/**
 * The base signing flow as is; it exists so the injector can supply a presenter typed to
 * DefaultDocumentSignFragment.
 */
public class DefaultDocumentSignPresenter extends AbstractDocumentSignPresenter<DefaultDocumentSignFragment> {

    @Inject
    public DefaultDocumentSignPresenter(IsFrontApi api, Session session, AuthCodeManager authCodeManager, Store store) {
        super(api, session, authCodeManager, store);
    }
}
