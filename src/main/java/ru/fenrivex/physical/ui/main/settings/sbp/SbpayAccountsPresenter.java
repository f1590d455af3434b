/*
 * Fetches the SBPay account numbers through JsonApi, formats each one, builds an
 * SbpayAccountsModel from the rows and the fragment's default values, and delivers it to the base
 * model subscriber on the main thread. A request to send a petition is refused with an error.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.SbpayAccountsModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the accounts linked to SBPay and shows each as an info row.
 */
public class SbpayAccountsPresenter extends AbstractDocumentPresenter<SbpayAccountsFragment, SbpayAccountsModel> {

    /**
     * Used only to fetch the SBPay accounts list.
     */
    private final JsonApi jsonApi;

    @Inject
    public SbpayAccountsPresenter(Session session, JsonApi jsonApi) {
        super(session);
        this.jsonApi = jsonApi;
    }

    /**
     * Called from the fragment's loadTemplate with the bundle stored in its arguments; the caller
     * owns the returned subscription.
     */
    Subscription loadData(Bundle defaultValues) {
        return jsonApi.sbpayGetAccounts().toObservable()
                .map(numbers -> {
                    List<String> rows = new ArrayList<>();
                    // Rows keep the API's order; an empty list gives a model with no rows.
                    for (String number : numbers) {
                        rows.add(Format.accountNumber(number));
                    }
                    SbpayAccountsModel.Builder builder = new SbpayAccountsModel.Builder(getViewContext());
                    // Always put, even null: it gives the builder the bundle the account rows are written to.
                    builder.putDefaultValues(defaultValues);
                    builder.setAssets(rows);
                    return builder.build();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    /**
     * The model never validates, so no petition is ever made from this screen.
     */
    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date scheduleDate, Boolean finalizeSchedule) {
        // An error observable rather than a throw, so a subscriber gets onError instead of an
        // exception at the call.
        return Observable.error(new UnsupportedOperationException("SBPay accounts are read-only"));
    }
}
