/*
 * Gives the SBP details fragment its own presenter type. It adds no behaviour and passes the front
 * API, the session and the JSON API to the shared history details presenter.
 */
package ru.fenrivex.physical.ui.main.history.details.sbp;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public class SbpHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<SbpHistoryDetailsFragment> {

    @Inject
    public SbpHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session, jsonApi);
    }
}
