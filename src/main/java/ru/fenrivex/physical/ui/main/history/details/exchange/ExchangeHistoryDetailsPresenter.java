/*
 * Gives the exchange details fragment its own presenter type. It adds no behaviour and passes the
 * front API, the session and the JSON API straight to the shared history details presenter.
 */
package ru.fenrivex.physical.ui.main.history.details.exchange;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public class ExchangeHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<ExchangeHistoryDetailsFragment> {

    @Inject
    public ExchangeHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session, jsonApi);
    }
}
