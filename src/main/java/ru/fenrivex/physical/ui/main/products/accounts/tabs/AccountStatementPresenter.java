/*
 * Statement presenter for account tabs. The loadStatement and exportStatement calls that the tab
 * uses come from AbstractStatementPresenter, which receives the API and session here.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.AbstractStatementPresenter;
import ru.cytanex.api.IsFrontApi;

public class AccountStatementPresenter extends AbstractStatementPresenter<AccountStatementTab> {

    @Inject
    public AccountStatementPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }

}
