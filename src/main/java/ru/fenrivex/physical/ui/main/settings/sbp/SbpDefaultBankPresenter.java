/*
 * Presenter for SbpDefaultBankFragment that adds no behaviour of its own to
 * AbstractDocumentSignPresenter. Its injectable constructor lets Dagger build it, and it passes
 * the api, session, AuthCodeManager and Store on to the sign base. All the code-request handling
 * the fragment uses comes from that base.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

/**
 * Presenter of the default-bank step. The SBP operation and its one-time password run in
 * SbpDefaultBankDialog's own presenter; this one serves the sign screen base (code
 * subscriptions) for the local draft.
 */
public class SbpDefaultBankPresenter extends AbstractDocumentSignPresenter<SbpDefaultBankFragment> {

    @Inject
    public SbpDefaultBankPresenter(IsFrontApi api,
                                   JsonApi jsonApi,
                                   Session session,
                                   AuthCodeManager authCodeManager,
                                   Store store) {
        super(api, session, authCodeManager, store);
    }
}
