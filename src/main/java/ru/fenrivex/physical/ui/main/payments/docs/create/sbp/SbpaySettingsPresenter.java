/*
 * Loads and submits the SBPay settings form. loadTemplate waits for SBP accounts, accounts, cards,
 * the SBP status and two document URLs. It then builds an SbpaySettingsModel whose assets are the
 * SBP-linked accounts and whose defaults come from the status and the URLs. createPaymentRequest
 * saves the model as a petition and returns a draft carrying the token intent id, and rejectIntent
 * declines that same intent and calls onSbpayRejected on success.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankSbpAgreementUrl;
import ru.fenrivex.physical.api.params.IbankSbpPayTermAndConditionsUrl;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.SbpaySettingsModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpaySettingsPresenter extends AbstractDocumentPresenter<SbpaySettingsFragment, SbpaySettingsModel> {

    private final JsonApi jsonApi;
    private final IsFrontParams isFrontParams;

    @Inject
    public SbpaySettingsPresenter(Session session, JsonApi jsonApi, IsFrontParams isFrontParams) {
        super(session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadTemplate(Bundle defaults) {
        return Observable.combineLatest(
                session.sbpAccounts().firstOrLoad(false, false),
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                jsonApi.sbpStatus(false).toObservable(),
                isFrontParams.getOrLoad(IbankSbpPayTermAndConditionsUrl.class).map(IbankSbpPayTermAndConditionsUrl::value),
                isFrontParams.getOrLoad(IbankSbpAgreementUrl.class).map(IbankSbpAgreementUrl::value),
                (sbpAccounts, accounts, cards, sbpStatus, tAcUrl, agUrl) -> {

                    // Assets are filtered only by membership in the SBP account list. There is no
                    // allowOut check as in the transfer form.
                    List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                            .filter(asset -> !(asset.accountNumber() == null) && sbpAccounts.contains(asset.accountNumber()))
                            .toList();
                    SbpaySettingsModel.Builder builder = new SbpaySettingsModel.Builder(getViewContext())
                            .setAssets(assets)
                            .setEnabled(sbpStatus.allowed);
                    // defaults is written to directly, so the bundle passed in from the fragment
                    // must not be null. Empty status values leave their keys unset.
                    if(!TextUtils.isEmpty(sbpStatus.defaultAccountNumber))
                        defaults.putString("settings_account", sbpStatus.defaultAccountNumber);

                    if(!TextUtils.isEmpty(sbpStatus.defaultPullAccountNumber))
                        defaults.putString("pullAccount", sbpStatus.defaultPullAccountNumber);

                    if(!TextUtils.isEmpty(sbpStatus.identifierType)) {
                        // The identifier is cut down to digits, and one leading '00' is dropped.
                        // '+7 (912) 345-67-89' becomes '79123456789', which has 11 digits and
                        // starts with 79, so it goes through Format.formatPhoneNumber, as does any
                        // value starting with 89. '0044 20 1234' becomes '44201234' and is stored
                        // as '+44201234'.
                        String phone = sbpStatus.identifierValue.replaceAll("[^0-9]", "");
                        phone = phone.replaceAll("^00", "");

                        if(phone.startsWith("89") || (phone.startsWith("79") && phone.length() == 11))
                            defaults.putString("phone", Format.formatPhoneNumber(phone));
                        else
                            defaults.putString("phone", String.format("+%1$s", phone));
                    }

                    // Each URL is formatted into its string resource only when it is non-empty.
                    // Otherwise its link key is left unset.
                    if(!TextUtils.isEmpty(tAcUrl))
                        defaults.putString("field_term_link", getViewContext().getString(R.string.sbpay_term_and_conditions, tAcUrl));

                    if(!TextUtils.isEmpty(agUrl))
                        defaults.putString("field_agreement_link", getViewContext().getString(R.string.sbpay_sbp_agreement, agUrl));

                    builder.putDefaultValues(defaults);
                    return builder.build();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date dateExecutionOperation, Boolean urgentTransfer) {
        // There is no validation step here, unlike the transfer form. The payment object is saved
        // as a petition, and the draft takes the petition id and the model's token intent id.
        return jsonApi.savePetition(model.getPaymentObject()).flatMapObservable(result ->  {
            final SbpDocumentDraft documentDraft = fillDocumentDraft(new SbpDocumentDraft(), result.petitionId, model, null);
            documentDraft.tokenIntentId = model.getTokenIntentId();
            return Observable.just((DocumentDraft) documentDraft);
        });
    }

    /**
     * On success, this calls onSbpayRejected on the attached fragment. The intent id comes from
     * the model, so a model must already be loaded.
     */
    Subscription rejectIntent() {
        // The reject request is sent once; a failure is passed on to the subscriber.
        return jsonApi.sbppayRejectIntent(model.getTokenIntentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(SbpaySettingsFragment target, JsonSuccessResponse response) {
                        target.onSbpayRejected();
                    }
                });
    }

    /**
     * Needs a loaded model. The fragment builds its failure link from this id.
     */
    String getTokenIntentId() {
        return model.getTokenIntentId();
    }
}
