/*
 * Presenter for card-history details; it only forwards the API client, session and JSON API to
 * AbstractHistoryDetailsPresenter, typed to CardHistoryDetailsFragment.
 */
package ru.fenrivex.physical.ui.main.history.details.card;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public class CardHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<CardHistoryDetailsFragment> {

    @Inject
    public CardHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session, jsonApi);
    }
}
