/*
 * Builds the data for the SBP subscription-edit screen and sends its request, passing each result
 * back to the attached fragment on the main thread. loadTemplate turns the screen arguments into a
 * draft with display fields and a redirect timeout. loadAccounts gathers accounts and cards and
 * keeps those whose number is among the SBP accounts. createPayment saves a petition from the
 * chosen account and the arguments and returns the petition id. Each method returns its
 * Subscription so the fragment can track it and clear it.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.data.Accounts;
import ru.fenrivex.physical.api.params.IbankSbpC2bRedirectTimeout;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpEditIdenticalSubscriptionPresenter extends Presenter<SbpEditIdenticalSubscriptionFragment> {
    private final Session session;
    private final IsFrontParams isFrontParams;
    private final JsonApi jsonApi;

    @Inject
    public SbpEditIdenticalSubscriptionPresenter(Session session, IsFrontParams isFrontParams, JsonApi jsonApi) {
        this.session = session;
        this.isFrontParams = isFrontParams;
        this.jsonApi = jsonApi;
    }

    Subscription loadTemplate(Bundle arg){
        // Without a redirect URL the timeout stays null; the fragment then hides the redirect
        // block before reading the timeout, so the null is never unboxed.
        Observable<Long> paramsSource = Observable.just(null);

        // A failed load becomes null and is then mapped to 10000 ms, so a missing parameter gives
        // a 10-second countdown.
        if(arg.containsKey("redirectUrl")){
            // falls back to 10 seconds when the parameter can't be loaded
            paramsSource = isFrontParams.getOrLoad(IbankSbpC2bRedirectTimeout.class).onErrorReturn(throwable -> null)
                .map(ibankSbpC2bRedirectTimeout -> {
                    if(ibankSbpC2bRedirectTimeout == null) return 10000L;
                    else return ibankSbpC2bRedirectTimeout.value().longValue();
                });
        }

        // Fields are added in a fixed order, with merchantName and legalName first; the fragment's
        // account-field index depends on this order.
        return paramsSource.map(redirectTimeout -> {
            SbpDocumentDraft model = new SbpDocumentDraft();

            model.redirectUrl = arg.getString("redirectUrl");
            // The fee is hidden here; the fragment turns it on after the template is loaded.
            model.isShowFee = false;

            if(arg.containsKey("merchantName")) {
                DocumentDraft.Field.Builder merchantName = DocumentDraft.createField("merchantName")
                    .label(getAppString(R.string.sbp_subscription_merchant_name))
                    .value(arg.getString("merchantName"));

                model.fields.add(merchantName.build());
            }

            if(arg.containsKey("legalName")) {
                DocumentDraft.Field.Builder legalName = DocumentDraft.createField("legalName")
                    .label(getAppString(R.string.sbp_subscription_legal_name))
                    .value(arg.getString("legalName"));

                model.fields.add(legalName.build());
            }

            if(arg.containsKey("subscriptionPurpose")) {
                DocumentDraft.Field.Builder subscriptionPurpose = DocumentDraft.createField("subscriptionPurpose")
                    .label(getAppString(R.string.sbp_subscription_purpose))
                    .value(arg.getString("subscriptionPurpose"));

                model.fields.add(subscriptionPurpose.build());
            }

            if(arg.containsKey("subscriptionServiceName")) {
                DocumentDraft.Field.Builder serviceName = DocumentDraft.createField("subscriptionServiceName")
                    .label(getAppString(R.string.sbp_subscription_service_name))
                    .value(arg.getString("subscriptionServiceName"));

                model.fields.add(serviceName.build());
            }

            // The amount is formatted with its currency when one is given, and without one
            // otherwise.
            if(arg.containsKey("maxAmount")) {
                String amount;

                if(arg.containsKey("currency")) {
                    amount = Format.amount(arg.getString("maxAmount"), arg.getString("currency"));
                }
                else {
                    amount = Format.amount(arg.getString("maxAmount"));
                }

                DocumentDraft.Field.Builder maxAmount = DocumentDraft.createField("maxAmount")
                    .label(getAppString(R.string.sbp_subscription_max_amount))
                    .value(amount);

                model.fields.add(maxAmount.build());
            }

            model.redirectTimeout = redirectTimeout;

            return model;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PmSub<DocumentDraft>() {
            @Override
            protected void callOnNext(SbpEditIdenticalSubscriptionFragment fragment, DocumentDraft data) {
                fragment.onTemplateLoaded(data);
            }
        });
    }

    /**
     * Each source is read without forcing a refresh. An error in the accounts or SBP-accounts
     * source becomes null, while a cards error is not caught here.
     */
    Subscription loadAccounts(){
        Accounts accounts = session.accounts();
        Boolean forceUpdate = false;
        Observable<List<Asset<?>>> assetsSource =  Observable.combineLatest(
            accounts.firstOrLoad(false, forceUpdate).onErrorReturn(throwable -> null),
            session.cards().firstOrLoad(false, forceUpdate),
            session.sbpAccounts().firstOrLoad(false, forceUpdate)
                .onErrorReturn(throwable -> null),
            (allAccounts, allCards, sbpAccounts) -> {
                // A null or empty SBP account list gives an empty picker, whatever accounts and
                // cards exist.
                if(sbpAccounts == null || sbpAccounts.isEmpty()) return new ArrayList<>();

                // Only assets with a number in the SBP list are kept: if the SBP list holds A and
                // the assets are A and B, the picker gets only A.
                return AssetUtils.from(allAccounts, allCards)
                    .filter(a -> {
                        String number = a.accountNumber();
                        return number != null && sbpAccounts.contains(number);
                    })
                    .toList();
            });

        return assetsSource
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PmSub<List<Asset<?>>>() {
                @Override
                protected void callOnNext(SbpEditIdenticalSubscriptionFragment fragment, List<Asset<?>> data) {
                    fragment.onAccountsLoaded(data);
                }
            });
    }

    /**
     * Saves a petition with autoSave set, copying only the arguments that are present, and passes
     * the returned petitionId to onPaymentCreated.
     */
    Subscription createPayment(String account, Bundle arg){
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.itemCode = "sbp_edit_subscription";
        request.autoSave = true;
        request.fields = new HashMap<>();

        // A null or empty account is left out of the request entirely.
        if(!TextUtils.isEmpty(account)) request.fields.put("account", account);

        if(arg.containsKey("merchantName"))
            request.fields.put("merchantName", arg.getString("merchantName"));

        if(arg.containsKey("subscriptionPurpose"))
            request.fields.put("subscriptionPurpose", arg.getString("subscriptionPurpose"));

        if(arg.containsKey("maxAmount"))
            request.fields.put("maxAmount", arg.getString("maxAmount"));

        if(arg.containsKey("qrcId"))
            request.fields.put("qrcId", arg.getString("qrcId"));

        if(arg.containsKey("subscriptionId"))
            request.fields.put("subscriptionId", arg.getString("subscriptionId"));

        // The service name and id are sent only as a pair; if either is missing, both are left
        // out.
        if(arg.containsKey("subscriptionServiceName") && arg.containsKey("subscriptionServiceId")){
            request.fields.put("subscriptionServiceName", arg.getString("subscriptionServiceName"));
            request.fields.put("subscriptionServiceId", arg.getString("subscriptionServiceId"));
        }

        if(arg.containsKey("subscriptionToken"))
            request.fields.put("subscriptionToken", arg.getString("subscriptionToken"));

        if(arg.containsKey("subscriptionId"))
            request.fields.put("subscriptionId", arg.getString("subscriptionId"));

        if(arg.containsKey("state"))
            request.fields.put("state", arg.getString("state"));

        if(arg.containsKey("qrcId"))
            request.fields.put("qrcId", arg.getString("qrcId"));

        return jsonApi.savePetition(request).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PmSub<PetitionsSaveResponse>() {
                @Override
                protected void callOnNext(SbpEditIdenticalSubscriptionFragment fragment, PetitionsSaveResponse data) {
                    fragment.onPaymentCreated(data.petitionId);
                }
            });
    }
}
