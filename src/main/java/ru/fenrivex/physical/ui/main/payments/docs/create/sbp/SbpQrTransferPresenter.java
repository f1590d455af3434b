/*
 * Presenter for paying an SBP QR code. It gathers SBP status, accounts, cards and front parameters
 * into an SbpQrTransferModel, saves the completed form as a petition, and routes errors back to
 * the form. loadTemplate first passes the incoming defaults through checkIdentical, which may
 * strip the subscription purpose and set the identical flag that createPaymentRequest later copies
 * into the draft. createPaymentRequest, onCreatePaymentError and getRedirectUrl all read the model
 * delivered through modelSubscriber. A listener on each model forwards "cancel" and "settings"
 * events to the fragment until detach removes it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankSbpC2bRedirectTimeout;
import ru.fenrivex.physical.api.params.IbankSbpC2bTcb2_14Timeout;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.models.SbpQrTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.http.HttpJsonModel;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpQrTransferPresenter extends AbstractDocumentPresenter<SbpQrTransferFragment, SbpQrTransferModel> {
    private final JsonApi jsonApi;
    private final IsFrontParams isFrontParams;
    /**
     * Only the "cancel" and "settings" ids reach the fragment. Other ids, and events that arrive
     * while no view is attached, are dropped.
     */
    private final TemplateModel.EventListener listener = new TemplateModel.EventListener() {
        @Override
        public void onFieldValueChanged(String fieldId, String newValue) {
            SbpQrTransferFragment view = getView();
            if (view == null) return;
            switch (fieldId) {
                case "cancel":
                    view.cancel();
                    break;
                case "settings":
                    view.showSettings();
                    break;
            }
        }
    };
    /**
     * Set by checkIdentical when the server reports an active subscription for the scanned code.
     */
    private boolean identical = false;

    @Inject
    public SbpQrTransferPresenter(Session session, JsonApi jsonApi, IsFrontParams isFrontParams) {
        super(session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadTemplate(Bundle values) {
        // combineLatest builds the model only after all seven sources have emitted once, and
        // rebuilds it on any later emission. A failure in any source ends in modelSubscriber,
        // except that the petition lookup inside checkIdentical absorbs its own errors. Loading
        // runs on the io scheduler, and delivery happens on the main thread.
        return Observable.combineLatest(
                jsonApi.sbpStatus(false).toObservable(),
                session.sbpAccounts().firstOrLoad(false, false),
                session.accounts().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankSbpC2bTcb2_14Timeout.class),
                session.cards().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankSbpTariffsUrl.class).map(IbankSbpTariffsUrl::value),
                checkIdentical(values),
                (status, sbpNumbers, accounts, timeoutParam, cards, tariffsUrl, values2) -> {
                    // Assets come from accounts and cards together, filtered by
                    // AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS. An asset is then kept
                    // only if its account number is in the SBP list and it allows outgoing
                    // transfers.
                    List<Asset<?>> sbpPayeeAccounts = AssetUtils.from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(a -> a.accountNumber() != null &&
                                    sbpNumbers.contains(a.accountNumber()))
                            .filter(Asset::allowOut)
                            .toList();

                    SbpQrTransferModel.Builder builder = new SbpQrTransferModel.Builder(getViewContext());
                    // values2 is the same bundle checkIdentical returned, so when the caller
                    // passed a bundle, these writes land in it.
                    values2.putString("enable", status.allowed ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
                    builder.setSbpState(status.allowed);
                    // The tariff link is added only when the parameter is not empty, and it is
                    // wrapped in the me2me_tarrifs_info string.
                    if (!TextUtils.isEmpty(tariffsUrl)) {
                        values2.putString("tariff_link", getViewContext().getString(R.string.me2me_tarrifs_info, tariffsUrl));
                    }
                    if (!TextUtils.isEmpty(status.identifierType)) {
                        // Strips every non-digit, then one leading "00". For example, "+7 (912)
                        // 345-67-89" becomes "79123456789", which starts with 79 and has 11
                        // digits, so it goes to Format.formatPhoneNumber. "0044 20 1234 5678"
                        // becomes "442012345678" and is stored as "+442012345678". Numbers that
                        // start with 89 take the formatted branch at any length.
                        String phone = status.identifierValue.replaceAll("[^0-9]", "")
                                .replaceAll("^00", "");

                        if (phone.startsWith("89") || (phone.startsWith("79") && phone.length() == 11)) {
                            values2.putString("settingsPhone", Format.formatPhoneNumber(phone));
                        } else {
                            values2.putString("settingsPhone", String.format("+%1$s", phone));
                        }
                    }

                    // A default card takes priority, and its id fills all three account keys.
                    // Without one, the status supplies the transfer and pull defaults, and
                    // payer.account is set only while SBP is allowed.
                    Card defaultCard = session.cards().getDefault();
                    if (defaultCard != null) {
                        values2.putString("account", defaultCard.id);
                        values2.putString("pullAccount", defaultCard.id);
                        values2.putString("payer.account", defaultCard.id);
                    } else {
                        values2.putString("account", status.defaultAccountNumber);
                        values2.putString("pullAccount", status.defaultPullAccountNumber);
                        if (status.allowed) {
                            values2.putString("payer.account", status.defaultPullAccountNumber);
                        }
                    }

                    builder.putDefaultValues(values2);
                    builder.setAssets(sbpPayeeAccounts);

                    SbpQrTransferModel model = builder.build();
                    model.registerEventListener(listener);
                    return model;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    // For a dynamic QR code with a subscription purpose, asks the server whether
    // a subscription for this code is already active and drops the purpose if so.
    private Observable<Bundle> checkIdentical(Bundle values) {
        // A null bundle yields a new empty one. The server is asked only when the bundle holds a
        // non-empty "extra_url", a "qrcType" equal to "qrdyn" ignoring case, and a non-empty
        // "subscriptionPurpose"; in every other case the bundle is returned untouched.
        if (values == null) {
            return Observable.just(new Bundle());
        }
        String qrcId = values.getString("extra_url");
        if (TextUtils.isEmpty(qrcId)) {
            return Observable.just(values);
        }
        String qrcType = values.getString("qrcType");
        if (!"qrdyn".equalsIgnoreCase(qrcType)) {
            return Observable.just(values);
        }
        String purpose = values.getString("subscriptionPurpose");
        if (TextUtils.isEmpty(purpose)) {
            return Observable.just(values);
        }
        PetitionInfoRequest request = new PetitionInfoRequest();
        request.itemCode = "sbp_create_subscription";
        request.linkedId = "c2b_qrc_" + qrcId;
        request.systemType = "default";
        return jsonApi.getPetitionInfo(request).toObservable()
                .onErrorReturn($ -> null)
                .map(response -> {
                    if (response == null || response.fields == null || response.fields.isEmpty()) {
                        return values;
                    }
                    Object active = response.fields.get("hasActiveSubscription");
                    // The flag is compared as text, so a Boolean true and the string "TRUE" both
                    // count. The purpose is removed from the same bundle the caller passed in.
                    if (active != null && "true".equalsIgnoreCase(String.valueOf(active))) {
                        values.remove("subscriptionPurpose");
                        this.identical = true;
                    }
                    return values;
                });
    }

    @Override
    public void detach() {
        if (model != null) {
            model.unregisterEventListener(listener);
        }
        super.detach();
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date timestamp, Boolean success) {
        return jsonApi.savePetition(model.getPaymentObject())
                .map(response -> {
                    SbpDocumentDraft documentDraft = fillDocumentDraft(new SbpDocumentDraft(), response.petitionId, model, null);
                    documentDraft.sbpOperationId = model.getSbpOperationId();
                    documentDraft.redirectUrl = model.getRedirectUrl();
                    documentDraft.qrcId = model.getQrcId();
                    documentDraft.identical = this.identical;
                    return documentDraft;
                })
                .flatMapObservable(documentDraft -> {
                    // Drafts without a redirect URL are emitted at once. Otherwise the redirect
                    // timeout parameter is loaded and attached, and a failed load leaves
                    // redirectTimeout null instead of failing the payment.
                    if (documentDraft.redirectUrl == null) {
                        return Observable.just(documentDraft);
                    }
                    return isFrontParams.getOrLoad(IbankSbpC2bRedirectTimeout.class)
                            .onErrorReturn($ -> null)
                            .map(timeout -> {
                                documentDraft.redirectTimeout = timeout == null ? null : timeout.value();
                                return documentDraft;
                            });
                });
    }

    @Override
    protected void onCreatePaymentError(SbpQrTransferFragment view, Throwable error, String orderId) {
        // Server validation errors are collected per field, keeping only non-empty messages, and a
        // repeated field keeps its last message. Each entry then shows inline on the matching form
        // view and hides progress; a null or unknown field goes to the error dialog instead. With
        // no usable message the generic validation text is shown, and errors that are not
        // JsonError go to the base handler.
        if (error instanceof JsonError) {
            HashMap<String, String> textMap = new HashMap<>();
            for (HttpJsonModel httpJsonModel : ((JsonError) error).errors) {
                if (!TextUtils.isEmpty(httpJsonModel.message)) {
                    textMap.put(httpJsonModel.field, httpJsonModel.message);
                }
            }
            if (!textMap.isEmpty()) {
                for (Map.Entry<String, String> errors : textMap.entrySet()) {
                    if (errors.getKey() != null &&
                            model.getViewByFieldName(errors.getKey()) != null) {
                        model.getViewByFieldName(errors.getKey())
                                .showError(errors.getValue());
                        view.hideProgress();
                    } else {
                        view.onCreatePaymentError(errors.getValue());
                    }
                }
            } else {
                view.onCreatePaymentError(getViewContext().getString(R.string.payments_error_validation));
            }
        } else {
            super.onCreatePaymentError(view, error, orderId);
        }
    }

    /**
     * Feeds SbpQrTransferFragment.done, and needs a model to be loaded already.
     */
    String getRedirectUrl() {
        return model.getRedirectUrl();
    }
}
