/*
 * Presenter for the plain history-details screen; it adds nothing of its own and passes the API
 * client, session and JSON API up to AbstractHistoryDetailsPresenter, typed to
 * BaseHistoryDetailsFragment.
 */
package ru.fenrivex.physical.ui.main.history.details.base;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public class BaseHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<BaseHistoryDetailsFragment> {

    @Inject
    public BaseHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session, jsonApi);
    }

}
