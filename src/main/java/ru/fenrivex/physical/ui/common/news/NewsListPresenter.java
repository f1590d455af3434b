/*
 * Loads the headline list for NewsListFragment. It picks a customer type from the session and
 * requests the titles. Each News becomes a NewsModelView with a formatted date, and the whole list
 * arrives in a single onReceiveData call.
 */
package ru.fenrivex.physical.ui.common.news;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.News;

import rx.Subscription;

public class NewsListPresenter extends Presenter<NewsListFragment> {

    private final IsFrontApi api;
    private final Session session;

    @Inject
    public NewsListPresenter(IsFrontApi api, Session session) {
        this.api = api;
        this.session = session;
    }

    public Subscription loadData() {
        final Customer currentCustomer = session.getCurrentCustomer();
        // No customer gives null; isCorporate true gives "corporate"; false or null gives
        // "physical".
        final String customerType = currentCustomer == null ? null : currentCustomer.isCorporate != null && currentCustomer.isCorporate ? "corporate" : "physical";
        // A response with null news becomes an empty list, and toList still emits once, so the
        // fragment shows its empty state.
        return api.newsTitles(null, customerType, null, 0)
            .flatMapIterable(response -> response.news != null ? response.news : new ArrayList<News>())
            .map(item -> {
                final NewsModelView modelView = new NewsModelView(item);
                modelView.date = Format.toHumanDate(item.date);
                return modelView;
            })
            .toList()
            .compose(this.toMainThread())
            .subscribe(new PmSub<List<NewsModelView>>() {
                @Override
                protected void callOnNext(NewsListFragment newsListFragment, List<NewsModelView> newsModelViews) {
                    newsListFragment.onReceiveData(newsModelViews);
                }
            });
    }
}
