/*
 * Loads the request list through JsonApi and hands it to the attached activity. loadRequestList
 * wraps each GisgmpRequest in a RequestModelView, keeping the response order, then switches to the
 * main thread and calls onReceiveResult. Errors go to the PmSub base handling. It returns the
 * Subscription so the activity can track it.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpRequestListRequest;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GisgmpRequestListPresenter extends Presenter<GisgmpRequestListActivity> {

    private final JsonApi jsonApi;

    @Inject
    public GisgmpRequestListPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    public Subscription loadRequestList() {

        return jsonApi.gisGmpRequestList(new GisgmpRequestListRequest())
                .map(models -> {

                    // This mapping runs before observeOn, so it happens on whichever thread the
                    // API emits on, not the main thread. An empty response gives an empty list,
                    // which the activity shows as its empty state.
                    ArrayList<RequestModelView> modelViews = new ArrayList<>();

                    for (GisgmpRequest model : models) {

                        modelViews.add(new RequestModelView(model));

                    }

                    return modelViews;

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ArrayList<RequestModelView>>() {
                    @Override
                    protected void callOnNext(GisgmpRequestListActivity view, ArrayList<RequestModelView> dataset) {
                        view.onReceiveResult(dataset);
                    }

                    @Override
                    protected void callOnError(GisgmpRequestListActivity view, Throwable throwable, String error) {
                        // Adds nothing to the base error handling.
                        super.callOnError(view, throwable, error);
                    }
                });

    }

}
