/*
 * Runs the two network calls behind GisgmpDataActivity: loading the input history and creating a
 * request. Each call observes on the Android main thread, so the host callbacks run where views
 * can be touched. Success goes to onReceiveHistory or onReceiveResult; a failure is reported and
 * its message passed to host.onError. The activity hands each returned Subscription to
 * addSubscription.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpCreateRequest;
import ru.cytanex.apijson.gisgmp.http.responses.GisGmpCreateResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpHistoryResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GisgmpDataPresenter extends Presenter<GisgmpDataActivity> {

    private final JsonApi jsonApi;


    @Inject
    public GisgmpDataPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    public Subscription createRequest(String docType, String value, String type) {
        // The request constructor takes value, docType, type, which differs from this method's
        // parameter order. docType is null for every tab except the document-number tab.
        GisgmpCreateRequest request = new GisgmpCreateRequest(value, docType, type);
        return jsonApi.gisGmpCreateRequest(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<GisGmpCreateResponse>() {
                    @Override
                    protected void callOnNext(GisgmpDataActivity host, GisGmpCreateResponse gisGmpCreateResponse) {
                        host.onReceiveResult();
                    }

                    @Override
                    protected void callOnError(GisgmpDataActivity host, Throwable e, String errorMessage) {
                        // The error is reported before the host shows the message.
                        reportError(e);
                        host.onError(errorMessage);
                    }
                });
    }

    public Subscription loadHistory() {
        return jsonApi.gisGmpGetHistory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<GisgmpHistoryResponse>() {
                    @Override
                    protected void callOnNext(GisgmpDataActivity host, GisgmpHistoryResponse gisgmpHistoryResponse) {
                        host.onReceiveHistory(gisgmpHistoryResponse);
                    }

                    @Override
                    protected void callOnError(GisgmpDataActivity host, Throwable e, String errorMessage) {
                        reportError(e);
                        host.onError(errorMessage);
                    }
                });
    }
}
