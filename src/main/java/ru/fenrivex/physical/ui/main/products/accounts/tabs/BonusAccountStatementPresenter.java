/*
 * Statement presenter for the bonus account tab; it adds nothing of its own and passes the
 * injected API and session straight to the shared statement presenter base.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.AbstractStatementPresenter;
import ru.cytanex.api.IsFrontApi;

public class BonusAccountStatementPresenter extends AbstractStatementPresenter<BonusAccountStatementTab> {

    @Inject
    public BonusAccountStatementPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }
}
