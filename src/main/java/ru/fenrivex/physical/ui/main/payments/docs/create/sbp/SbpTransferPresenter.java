/*
 * Drives the SBP transfer form in two phases. loadTemplate waits for the SBP status, bank list,
 * SBP accounts, accounts, a timeout parameter, cards and the tariffs URL. It then builds an
 * SbpTransferModel from the eligible assets and default values, and registers the listener that
 * relays model events to the fragment. createPaymentRequest validates the transfer, keeps the
 * payee name, saves the petition and turns the result into a draft. onCreatePaymentError maps the
 * failures of that chain to dialogs.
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
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.api.params.IbankSbpTpo1630_timeout;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.models.SbpTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.http.HttpJsonModel;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpTransferPresenter extends AbstractDocumentPresenter<SbpTransferFragment, SbpTransferModel> {


    private final JsonApi jsonApi;
    private final IsFrontParams isFrontParams;
    /**
     * Holds the payee name from the latest successful validation. createPaymentRequest sets it
     * before saving and reads it when it adds the payee field to the draft.
     */
    private String payeePam;

    @Inject
    SbpTransferPresenter(JsonApi jsonApi, IsFrontParams isFrontParams, Session session) {
        super(session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadTemplate(Bundle defaultValues) {

        // combineLatest calls the combiner only after every source has emitted at least once, and
        // calls it again on each later emission. A repeated emission therefore rebuilds the model
        // from the same bundle.
        return Observable.combineLatest(
                jsonApi.sbpStatus(false).toObservable(),
                jsonApi.sbpBankList().toObservable(),
                session.sbpAccounts().firstOrLoad(false, false),
                session.accounts().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankSbpTpo1630_timeout.class),
                session.cards().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankSbpTariffsUrl.class).map(IbankSbpTariffsUrl::value),
                (sbpStatusResponse, bankListResponse, sbpAccounts, accounts, timeout, cards, tariffsUrl) -> {

                    // Keeps only assets that pass the shared AssetUtils predicate, have a non-null
                    // account number that appears in the SBP account list, and allow outgoing
                    // transfers.
                    List<Asset<?>> assets = AssetUtils.from(accounts, cards).filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(asset -> !(asset.accountNumber() == null) && sbpAccounts.contains(asset.accountNumber()))
                            .filter(Asset::allowOut)
                            .toList();

                    SbpTransferModel.Builder modelBuilder = new SbpTransferModel.Builder(getViewContext());

                    // The caller's bundle is written to directly, not copied. Only a null bundle
                    // is replaced with a new empty one.
                    Bundle values = defaultValues;
                    if (values == null)
                        values = new Bundle();

                    // An explicit 'payer.account' wins: it fills both default account keys, and
                    // the status response is not used for them. Otherwise, a status with pull
                    // account X and allowed true sets defaultPullAccountNumber and payer.account
                    // to X. With allowed false, only the default keys are set.
                    if (values.containsKey("payer.account")) {
                        // если в качестве параметра указан источник списания
                        values.putString("defaultAccountNumber", values.getString("payer.account"));
                        values.putString("defaultPullAccountNumber", values.getString("payer.account"));
                    } else {
                        // получаем из запроса на статус участия
                        if (!TextUtils.isEmpty(sbpStatusResponse.defaultAccountNumber))
                            values.putString("defaultAccountNumber", sbpStatusResponse.defaultAccountNumber);

                        if (!TextUtils.isEmpty(sbpStatusResponse.defaultPullAccountNumber)) {
                            values.putString("defaultPullAccountNumber", sbpStatusResponse.defaultPullAccountNumber);

                            if (sbpStatusResponse.allowed)
                                values.putString("payer.account", sbpStatusResponse.defaultPullAccountNumber);
                        }
                    }

                    // значение для углубления в настройки
                    if (sbpStatusResponse.identifierValue != null && !sbpStatusResponse.identifierValue.isEmpty())
                        values.putString("settingsPhone", sbpStatusResponse.identifierValue);

                    modelBuilder.setSbpState(sbpStatusResponse.allowed);

                    // The tariffs URL is formatted into a string resource and stored as
                    // 'tariff_link'. An empty or null URL leaves the key unset.
                    if (!TextUtils.isEmpty(tariffsUrl))
                        values.putString("tariff_link", getViewContext().getString(R.string.me2me_tarrifs_info, tariffsUrl));

                    modelBuilder.putDefaultValues(values);
                    modelBuilder.setAssets(assets);
                    modelBuilder.setBankList(bankListResponse);

                    SbpTransferModel model = modelBuilder.build();

                    model.registerEventListener(listener);
                    return model;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    public void detach() {
        // Clears the session's country phone codes and unregisters the listener before the base
        // class detaches, so the model stops calling into this presenter.
        session.countryPhoneCodes().clear();
        if(model != null)
            model.unregisterEventListener(listener);

        super.detach();
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date dateExecutionOperation, Boolean urgentTransfer) {
        // Validation must return a payee name before anything is saved. An empty payeePam ends the
        // chain with PayeeNotFoundException. A non-empty operationId is stored in the model, and
        // the draft reads it from there later.
        return jsonApi.sbpValidateTransfer(model.getPaymentObject()).toObservable()
                .flatMap(verify -> {
                    if (verify.payeePam == null || verify.payeePam.isEmpty())
                        return Observable.error(new PayeeNotFoundException(getAppString(R.string.sbp_no_payee)));
                    else
                        payeePam = verify.payeePam;

                    if (verify.operationId != null && !verify.operationId.isEmpty())
                        model.setSbpOperationId(verify.operationId);

                    return jsonApi.savePetition(model.getPetitionsSaveObject()).toObservable();
                })
                .map(result ->{
                    // The draft gets the saved petition id, the SBP operation id and the payee
                    // name, which is inserted as the second field. That insert needs the filled
                    // draft to hold at least one field already.
                    SbpDocumentDraft documentDraft = fillDocumentDraft(new SbpDocumentDraft(), result.petitionId, model, null);
                    documentDraft.sbpOperationId = model.getSbpOperationId();
                    documentDraft.fields.add(1, DocumentDraft.createField("payee_name_field")
                            .value(payeePam).label(getAppString(R.string.client_transfer_phone_name)).build());
                    return documentDraft;
                });
    }


    /**
     * Acts only on the field names 'cancel', 'settings' and 'button', forwarding each one to the
     * fragment. It does nothing once the view is detached.
     */
    private final TemplateModel.EventListener listener = new TemplateModel.EventListener() {
        @Override
        public void onFieldValueChanged(String name, String value) {
            SbpTransferFragment fragment = getView();

            if (fragment == null) return;

            switch (name) {
                case "cancel":
                    fragment.cancel();
                    break;

                case "settings":
                    fragment.showSettings();
                    break;

                case "button":
                    fragment.localNextStep();
                    break;
            }
        }
    };

    /**
     * Returns the result of model.clear(), or false when no model has been loaded yet.
     */
    boolean restart() {
        if(model != null)
            return model.clear();
        return false;
    }

    @Override
    protected void onCreatePaymentError(SbpTransferFragment view, final Throwable error, String errorMessage) {
        // When no payee was found, its message is shown in a dialog whose OK also resets the form.
        if (error instanceof PayeeNotFoundException) {
            view.onCreatePaymentError(error.getMessage(), true);
            return;
        }

        if (error instanceof JsonError) {
            JsonError err = (JsonError) error;
            StringBuilder sb = new StringBuilder();

            // All non-empty server messages are joined with no separator, so 'A' and 'B' become
            // 'AB'. If none has text, the generic validation message is shown instead. Any other
            // error goes to the base class handling.
            for (HttpJsonModel m : err.errors)
                if(!TextUtils.isEmpty(m.message))
                    sb.append(m.message);

            if (sb.length() > 0)
                view.onCreatePaymentError(sb.toString());
            else
                view.onCreatePaymentError(getViewContext().getString(R.string.payments_error_validation));

        } else
            super.onCreatePaymentError(view, error, errorMessage);
    }

    /**
     * Lets onCreatePaymentError tell the missing-payee case apart from other API failures. The
     * message is wrapped in an IsFrontApiError.
     */
    private static class PayeeNotFoundException extends IsFrontApiException {
        PayeeNotFoundException(String message) {
            super(new IsFrontApiError(message));
        }
    }
}
