/*
 * Loads questionnaires for the list screen and delivers them as view models. loadData passes its
 * flag as both arguments of firstOrLoad, wraps the loaded items in QuestionaryModelView, routes
 * delivery through toMainThread, and hands the list to the attached screen's onReceiveResult; the
 * caller keeps the returned subscription.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;

import rx.Subscription;

import spike.i.I;

/**
 * Логика для {@link QuestionaryListActivity}.
 */
public class QuestionaryListPresenter extends Presenter<QuestionaryListActivity> {

    private final Session session;

    @Inject public QuestionaryListPresenter(Session session) {
        this.session = session;
    }

    public Subscription loadData(boolean forceUpdate) {

        return session.questionnaires()
                .firstOrLoad(forceUpdate, forceUpdate)
                .map(data -> I.of(data).map(QuestionaryModelView::new).toList())
                .compose(toMainThread())
                .subscribe(new PmSub<List<QuestionaryModelView>>() {
                    @Override
                    protected void callOnNext(QuestionaryListActivity activity, List<QuestionaryModelView> data) {
                        activity.onReceiveResult(data);
                    }
                });
    }
}
