/*
 * Has no logic of its own: it passes the API, session, auth code manager and store to the abstract
 * sign presenter, typed to SbpVerifyFragment, so that the base calls back into that view.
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
 * Presenter of the phone check step. The step signs nothing; the presenter serves the sign
 * screen base it is built on (code subscriptions, sign calls of the inherited handlers).
 */
public class SbpVerifyPresenter extends AbstractDocumentSignPresenter<SbpVerifyFragment> {

    @Inject
    public SbpVerifyPresenter(IsFrontApi api,
                              JsonApi jsonApi,
                              Session session,
                              AuthCodeManager authCodeManager,
                              Store store) {
        super(api, session, authCodeManager, store);
    }
}
