/*
 * Presenter bound to SelfHistoryDetailsFragment that adds no behaviour of its own; its constructor
 * only forwards the front API, session and JSON API to the shared base presenter.
 */
package ru.fenrivex.physical.ui.main.history.details.self;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public class SelfHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<SelfHistoryDetailsFragment> {
    @Inject
    public SelfHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session, jsonApi);
    }


}
