/*
 * CardStatementPresenter adds nothing to AbstractStatementPresenter; it only passes the API and
 * session through, so all loading and export behaviour comes from the base class.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.AbstractStatementPresenter;
import ru.cytanex.api.IsFrontApi;

/**
 * A card's statement is the statement of its main account; loading and export come from
 * AbstractStatementPresenter.
 */
public class CardStatementPresenter extends AbstractStatementPresenter<CardStatementTab> {

    @Inject
    public CardStatementPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }
}
