/*
 * Fetches a payee's default bank through the JSON API. The request runs on the IO scheduler and
 * the result is delivered on the Android main thread to the SbpTransferModel handed to each PmSub
 * callback. Both overloads report the response's operation id together with the bank id, or with
 * null when the response carries no bank info. Each returns its Subscription so the caller can
 * unsubscribe when the model goes away.
 */
package ru.fenrivex.physical.templates.models;

import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.responses.SbpPayeeDefaultBankResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpTransferModelPresenter extends Presenter<SbpTransferModel> {
    private final JsonApi api;

    @Inject
    SbpTransferModelPresenter(JsonApi api) {
        this.api = api;
    }

    /**
     * Full variant: passes the type and the traffic-source map on to the API call as given.
     */
    Subscription getPayeeDefaultBank(String sbpId, String type, HashMap<String, Object> trafficsource) {
        return api.sbpPayeeDefaultBank(sbpId, type, trafficsource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<SbpPayeeDefaultBankResponse>() {
                    @Override
                    protected void callOnNext(SbpTransferModel model, SbpPayeeDefaultBankResponse data) {
                        // Missing bank info still reaches the model, as a null bank id, so it
                        // learns the operation id either way.
                        if (data.sbpBankInfo != null) {
                            model.onPayeeDefaultBankLoaded(data.operationId, data.sbpBankInfo.bankId);
                        } else {
                            model.onPayeeDefaultBankLoaded(data.operationId, null);
                        }
                    }
                });
    }

    /**
     * Short variant: queries by the SBP id alone and handles the response exactly like the full
     * variant.
     */
    Subscription getPayeeDefaultBank(String sbpId) {
        return api.sbpPayeeDefaultBank(sbpId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<SbpPayeeDefaultBankResponse>() {
                    @Override
                    protected void callOnNext(SbpTransferModel model, SbpPayeeDefaultBankResponse data) {
                        if (data.sbpBankInfo != null) {
                            model.onPayeeDefaultBankLoaded(data.operationId, data.sbpBankInfo.bankId);
                        } else {
                            model.onPayeeDefaultBankLoaded(data.operationId, null);
                        }
                    }
                });
    }

}
