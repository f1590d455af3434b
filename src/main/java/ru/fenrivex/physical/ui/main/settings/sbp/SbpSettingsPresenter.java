/*
 * Builds the SBP settings model from five sources loaded in parallel and turns the form into
 * drafts. loadData combines accounts, SBP status, SBP-enabled account numbers, cards and the
 * tariff URL. It keeps only the assets usable here, fills default values from the status, and
 * records the server-side flag that the fragment checks before default-bank and subscription
 * actions. createPaymentRequest relabels the default-account field when a card is picked.
 * defaultBankOperation builds a separate draft that holds only descriptions and does not read the
 * model.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.SbpSettingsModel;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AbstractCustomPetitionPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpSettingsPresenter extends AbstractCustomPetitionPresenter<SbpSettingsFragment, SbpSettingsModel> {

    private final JsonApi jsonApi;
    private final IsFrontParams isFrontParam;
    /**
     * Written by the loadData combiner each time a status response arrives and read by the
     * fragment; it is false before the first response.
     */
    private boolean isSbpServerSideEnabled;

    @Inject SbpSettingsPresenter(IsFrontApi api, Session session, JsonApi jsonApi, IsFrontParams isFrontParam) {
        super(api, session);
        this.jsonApi = jsonApi;
        this.isFrontParam = isFrontParam;
    }

    Subscription loadData() {
        // combineLatest emits nothing until every source has emitted once, then rebuilds the model
        // each time any source emits again.
        return Observable.combineLatest(
            session.accounts().firstOrLoad(false, false),
            jsonApi.sbpStatus(true).toObservable(),
            session.sbpAccounts().firstOrLoad(false, false),
            session.cards().firstOrLoad(false, false),
            isFrontParam.getOrLoad(IbankSbpTariffsUrl.class)
                .map(IbankSbpTariffsUrl::value),
            (accounts, sbpStatusResponse, sbpAccounts, cards, tariffUrl) -> {
                // An asset stays only if it passes the shared card-account predicate, has a
                // non-null account number that appears in the SBP account set, and passes allowIn.
                List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                    .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                    .filter(asset -> asset.accountNumber() != null && sbpAccounts.contains(asset.accountNumber()))
                    .filter(Asset::allowIn)
                    .toList();

                SbpSettingsModel.Builder builder = new SbpSettingsModel.Builder(getViewContext());

                Bundle defaultValues = new Bundle();
                // The flag goes in as the text true or false; empty account numbers are left out
                // below, so the model gets no key for them rather than a blank value.
                defaultValues.putString("allowed", sbpStatusResponse.inpaymentsAllowed ? "true" : "false");
                isSbpServerSideEnabled = sbpStatusResponse.allowed;
                if (!TextUtils.isEmpty(sbpStatusResponse.defaultAccountNumber)) {
                    defaultValues.putString("defaultAccountNumber", sbpStatusResponse.defaultAccountNumber);
                }
                if (!TextUtils.isEmpty(sbpStatusResponse.defaultPullAccountNumber)) {
                    defaultValues.putString("defaultPullAccountNumber", sbpStatusResponse.defaultPullAccountNumber);
                }
                // Only MTEL identifiers give a phone entry. The value is cut down to digits and a
                // leading 00 is dropped: "+7 (912) 345-67-89" becomes "79123456789", which has 11
                // digits and starts with 79, so it gets local formatting; "0044 201234" becomes
                // "44201234" and is shown as "+44201234". A number starting with 89 gets the local
                // format at any length.
                if (!TextUtils.isEmpty(sbpStatusResponse.identifierType) && "MTEL".equalsIgnoreCase(sbpStatusResponse.identifierType)) {
                    String phone = sbpStatusResponse.identifierValue;
                    phone = phone.replaceAll("[^0-9]", "").replaceAll("^00", "");
                    // Russian numbers get local formatting, others are shown as +digits
                    if(phone.startsWith("89") || (phone.startsWith("79") && phone.length()==11)){
                        defaultValues.putString("phone", Format.formatPhoneNumber(phone));
                    }else {
                        defaultValues.putString("phone", String.format("+%1$s", phone));
                    }
                }
                // The tariff line is added only when the URL is non-empty, with the URL placed
                // into a string resource format.
                if (!TextUtils.isEmpty(tariffUrl)) {
                    defaultValues.putString("tariff_link", getViewContext().getString(R.string.me2me_tarrifs_info, tariffUrl));
                }

                builder.putDefaultValues(defaultValues);

                builder.setAssets(assets);
                // A new model is built on every combined emission, so it always reflects the
                // latest value from all five sources.
                return builder.build();
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(modelSubscriber());
    }

    @Override protected Observable<DocumentDraft> createPaymentRequest(Date openDate, Boolean isCompleted) {
        // The picker is read when the request is created, so the card check uses the selection at
        // call time, not at the moment the draft returns.
        TAssetPicker assetPicker = (TAssetPicker) model.getViewByFieldName("defaultAccountNumber");
        boolean isCard = assetPicker.getCurrentValue() instanceof CardAsset;
        return super.createPaymentRequest(openDate, isCompleted).map(
            documentDraft -> {
            // Fees are hidden on every draft; the label change below applies only when a card was
            // picked.
            documentDraft.isShowFee = false;
            if (isCard) {
                List<DocumentDraft.Field> fields = documentDraft.fields;
                // Only the first field named defaultAccountNumber is replaced. The new Field keeps
                // its name, value and pretty value but takes the card title as its label, and the
                // loop returns as soon as it finds that field.
                for (int i = 0; i < fields.size(); i++) {
                    DocumentDraft.Field field = fields.get(i);
                    if ("defaultAccountNumber".equals(field.name)) {
                        fields.set(i, new DocumentDraft.Field(field.name, field.value, getViewContext().getString(R.string.sbp_settings_card_title), field.prettyValue));
                        return documentDraft;
                    }
                }
            }
            return documentDraft;
        });
    }

    /**
     * Builds a local draft with two fields, both named desc: the caller's text, then a fixed
     * notice. It makes no request and does not read the model, so it works before loadData
     * finishes.
     */
    public DocumentDraft defaultBankOperation(String desc) {
        DocumentDraft paymentDraft = new DocumentDraft();
        DocumentDraft.Field field = DocumentDraft.createField("desc")
            .label(desc).build();

        paymentDraft.fields.add(field);
        field = DocumentDraft.createField("desc")
            .label("\u0412\u0430\u043c \u043d\u0430\u043f\u0440\u0430\u0432\u043b\u0435\u043d \u043e\u0434\u043d\u043e\u0440\u0430\u0437\u043e\u0432\u044b\u0439 \u043f\u0430\u0440\u043e\u043b\u044c \u0432 SMS-\u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435 \u043e\u0442 \u0421\u0411\u041f").build();
        paymentDraft.fields.add(field);
        paymentDraft.isShowFee = false;
        return paymentDraft;
    }

    boolean isPhoneVerified() {
        // Delegates to the model, so it needs loadData to have built one first.
        return model.isPhoneVerified();
    }

    public boolean isSbpServerSideEnabled() {
        return isSbpServerSideEnabled;
    }
}
