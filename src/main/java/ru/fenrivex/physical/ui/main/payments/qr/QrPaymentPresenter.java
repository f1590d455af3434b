/*
 * Turns a scanned QR string into a payment draft, an SBP subscription Bundle or a web-login
 * hand-off, and delivers the result to the attached QrPaymentActivity. loadTemplate is the only
 * public entry point. It picks a branch from the string's prefix or content, builds an Observable
 * for it, and subscribes with the work on the IO scheduler and delivery on the main thread. The
 * two private SBP loaders chain jsonApi calls, first QR data and then petition info or the bank
 * list, and shape the replies into a Bundle or a Payment. checkEncoding and convertEncoding repair
 * the text of plain QR strings before they are sent to api.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import android.os.Bundle;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.SbpData;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.sbp.dto.QrSubscription;
import ru.cytanex.apijson.sbp.dto.QrSubscriptionState;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.dto.SbpScenario;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

import timber.log.Timber;

public class QrPaymentPresenter extends Presenter<QrPaymentActivity> {

    /**
     * Keys of the Bundle built by loadSbpSubscriptionQrTemplate. ACCOUNT, MAX_AMOUNT and
     * SUBSCRIPTION_ID are also looked up as field names in the petition-info response, so renaming
     * them changes both sides.
     */
    private static final String ACCOUNT = "account";
    private static final String CURRENCY = "currency";
    private static final String LEGAL_ENTITY_ID = "legalEntityId";
    private static final String LEGAL_NAME = "legalName";
    private static final String MAX_AMOUNT = "maxAmount";
    private static final String MERCHANT_NAME = "merchantName";
    private static final String QRC_ID = "qrcId";
    /**
     * Not a Bundle key: it is compared case-insensitively with qrData.qrcType in loadSbpQrTemplate
     * to choose the SbpScenario for the bank list.
     */
    private static final String QRC_TYPE_STAT = "qrstat";
    private static final String REDIRECT_URL = "redirectUrl";
    private static final String STATE = "state";
    private static final String SUBSCRIPTION_ID = "subscriptionId";
    /**
     * Public so the receiving screen can test for it; it is put into the Bundle, with the value
     * "true", only when the subscription is marked identical.
     */
    public static final String SUBSCRIPTION_IDENTICAL = "SUBSCRIPTION_IDENTICAL";
    private static final String SUBSCRIPTION_PURPOSE = "subscriptionPurpose";
    private static final String SUBSCRIPTION_SERVICE_ID = "subscriptionServiceId";
    private static final String SUBSCRIPTION_SERVICE_NAME = "subscriptionServiceName";
    private static final String SUBSCRIPTION_TOKEN = "subscriptionToken";

    /**
     * Matches one character from А (U+0410) to я (U+044F); Ё and ё lie outside this range, so a
     * string whose only Cyrillic letters are those counts as having none.
     */
    private static final Pattern PATTERN_CHECK_ENCODING = Pattern.compile("[А-я]");

    /**
     * api creates payments from plain QR text, jsonApi serves the SBP and petition endpoints, and
     * session decides whether the cbr.ru branch may proceed.
     */
    private final IsFrontApi api;
    private final JsonApi jsonApi;
    private final Session session;

    @Inject
    public QrPaymentPresenter(IsFrontApi api, JsonApi jsonApi, Session session) {
        this.api = api;
        this.jsonApi = jsonApi;
        this.session = session;
    }

    public Subscription loadTemplate(String qr) {
        Observable<Payment> observable;
        if (qr.startsWith("isfront://")) {
            // Emits at once on the calling thread with no scheduler switch, so the view callback
            // runs inside this call; nothing happens if no view is attached.
            return Observable.just(null).subscribe(o -> {
                if (getView() != null) {
                    getView().onWebQrLogin(qr);
                }
            });
        } else if (qr.contains("sub.nspk.ru")) {
            // Any failure here, including a failed QR-data request, only hides progress and shows
            // the generic dialog; the not_activated handling further down does not apply to this
            // branch.
            return loadSbpSubscriptionQrTemplate(qr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PmSub<Bundle>() {
                        @Override
                        protected void callOnNext(QrPaymentActivity view, Bundle subscription) {
                            view.onReceiveSbpSubscription(subscription);
                        }

                        @Override
                        protected void callOnError(QrPaymentActivity view, Throwable throwable, String message) {
                            view.hideProgress();
                            view.onErrorDialog();
                        }
                    });
        } else if (qr.startsWith("https://cbr.ru")) {
            // Deferred through flatMap so the wallet check runs at subscription time on the IO
            // thread. Without an available and active wallet the chain fails, and the shared
            // subscriber shows the generic error dialog.
            observable = Observable.just(null).flatMap(o ->  {
                if (session.isWalletAvailable() && session.isWalletActive()) {
                    Payment payment = new Payment();
                    // No request is made for this branch: the payment is built locally, with the
                    // whole QR string as linkedId.
                    payment.origin = "cbrpm_qr";
                    payment.linkedId = qr;
                    return Observable.just(payment);
                }
                return Observable.error(new Exception("Цифровые рубли не доступны"));
            });
        } else if (qr.startsWith("http")) {
            observable = loadSbpQrTemplate(qr);
        } else {
            // Cleans the text by splitting on |, splitting each tag on =, keeping only tags whose
            // first piece is letters only, and rejoining. Example: ST00012|Name=Foo|Sum=100
            // becomes Name=Foo|Sum=100, since ST00012 contains digits. A value that itself
            // contains = survives, because the pieces are joined back with =. An empty qr leaves
            // finalQr empty.
            List<List<String>> qrSplit1 = new ArrayList<>();
            List<String> qrSplit2 = new ArrayList<>();
            // Pattern.quote is needed because a bare | regex matches the empty string and would
            // split the text between every character.
            List<String> _qr = Arrays.asList(qr.split(Pattern.quote("|")));
            for (String tag : _qr) {
                qrSplit1.add(Arrays.asList(tag.split(Pattern.quote("="))));
            }
            for (List<String> tag : qrSplit1) {
                if (tag.get(0).matches("[a-zA-Z]+")) {
                    qrSplit2.add(String.join("=", tag));
                }
            }
            String finalQr = String.join("|", qrSplit2);
            // If finalQr has no Cyrillic letter, its cp1252 bytes are re-read as cp1251; for
            // example, À (byte 0xC0) becomes А. Any exception during conversion falls back to the
            // unconverted finalQr, so the payment request is still made.
            observable = Observable.fromCallable(() -> !checkEncoding(finalQr) ? convertEncoding(finalQr) : finalQr).onErrorReturn(throwable -> {
                        Timber.e(throwable, "loadTemplate:");
                        return finalQr;
                    }).flatMap(qr_ -> api.createPaymentFromQr(qr_, "qr")).map(t -> t.payment);
        }

        // Shared by the cbr.ru, http and plain-text branches. Work is subscribed on the IO
        // scheduler, and results are delivered on the main thread, where the view is updated.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Payment>() {
                    @Override
                    protected void callOnNext(QrPaymentActivity view, Payment payment) {
                        view.onReceivePayment(payment);
                    }

                    @Override
                    protected void callOnError(QrPaymentActivity view, Throwable t, String msg) {
                        view.hideProgress();
                        // Only the code of the first entry in errors is compared. not_activated
                        // goes to onNotActivatedTcpError with the original, uncleaned qr; every
                        // other failure shows the generic dialog.
                        if (t instanceof JsonError) {
                            final JsonError jsonError = (JsonError) t;
                            if (jsonError.errors != null &&
                                    TextUtils.equals(jsonError.errors[0].code, "not_activated")) {
                                view.onNotActivatedTcpError(qr);
                                return;
                            }
                        }
                        view.onErrorDialog();
                    }
                });
    }

    /**
     * Makes two requests in sequence. QR data is fetched and copied into a QrSubscription, then
     * petition info for the same QR can override or add fields. The result is flattened into a
     * Bundle keyed by the constants above, and a failure of the first request fails the whole
     * chain.
     */
    private Observable<Bundle> loadSbpSubscriptionQrTemplate(String qr) {
        return jsonApi.sbpGetQrData(qr)
                .toObservable()
                .flatMap(qrData -> {
                    final QrSubscription subscription = new QrSubscription();
                    subscription.redirectUrl = qrData.redirectUrl;
                    subscription.qrcId = qrData.qrcId;
                    subscription.subscriptionPurpose = qrData.subscriptionPurpose;
                    subscription.currency = qrData.currency;
                    subscription.subscriptionServiceId = qrData.subscriptionServiceId;
                    subscription.subscriptionServiceName = qrData.subscriptionServiceName;
                    subscription.merchantName = qrData.payeeName;
                    // A null amount stays null here, and the isEmpty check later leaves it out of
                    // the Bundle.
                    subscription.maxAmount = qrData.amount == null ? null : qrData.amount.toString();
                    subscription.payerIdValue = qrData.payerIdValue;
                    subscription.legalName = qrData.legalName;
                    subscription.legalEntityId = qrData.legalEntityId;

                    PetitionInfoRequest request = new PetitionInfoRequest();
                    request.itemCode = "sbp_create_subscription";
                    // The petition is looked up by the raw qr string with the prefix c2b_qrc_.
                    request.linkedId = "c2b_qrc_" + qr;
                    request.systemType = "default";

                    return jsonApi.getPetitionInfo(request)
                            .toObservable()
                            .onErrorReturn(throwable -> null)
                            .map(response -> {
                                if (response != null && response.fields != null && !response.fields.isEmpty()) {
                                    Object data = response.fields.get(ACCOUNT);
                                    if (data != null)
                                        subscription.accountNumber = String.valueOf(data);
                                    // A maxAmount from the petition replaces the amount copied
                                    // from the QR data.
                                    data = response.fields.get(MAX_AMOUNT);
                                    if (data != null)
                                        subscription.maxAmount = String.valueOf(data);
                                    data = response.fields.get(SUBSCRIPTION_ID);
                                    if (data != null)
                                        subscription.id = String.valueOf(data);
                                    data = response.fields.get("hasActiveSubscription");
                                    // The value is compared through toString, so "true" in any
                                    // case counts, whether it is a Boolean or a String. A match
                                    // sets identical and the ACTIVE state, which reach the Bundle
                                    // as SUBSCRIPTION_IDENTICAL and STATE.
                                    if (data != null && "true".equalsIgnoreCase(data.toString())) {
                                        subscription.identical = true;
                                        subscription.state = QrSubscriptionState.ACTIVE;
                                    }
                                }
                                return subscription;
                            });
                })
                .map(subscription -> {
                    // A null or empty field gets no key, so a receiver must treat a missing key as
                    // an absent value.
                    final Bundle bundle = new Bundle();
                    if (subscription.identical != null && subscription.identical) {
                        bundle.putString(SUBSCRIPTION_IDENTICAL, "true");
                    }
                    if (!TextUtils.isEmpty(subscription.subscriptionToken)) {
                        bundle.putString(SUBSCRIPTION_TOKEN, subscription.subscriptionToken);
                    }
                    if (!TextUtils.isEmpty(subscription.currency)) {
                        bundle.putString(CURRENCY, subscription.currency);
                    }
                    if (subscription.state != null) {
                        bundle.putString(STATE, subscription.state.toString());
                    }
                    if (!TextUtils.isEmpty(subscription.legalEntityId)) {
                        bundle.putString(LEGAL_ENTITY_ID, subscription.legalEntityId);
                    }
                    if (!TextUtils.isEmpty(subscription.subscriptionServiceId)) {
                        bundle.putString(SUBSCRIPTION_SERVICE_ID, subscription.subscriptionServiceId);
                    }
                    if (!TextUtils.isEmpty(subscription.subscriptionServiceName)) {
                        bundle.putString(SUBSCRIPTION_SERVICE_NAME, subscription.subscriptionServiceName);
                    }
                    if (!TextUtils.isEmpty(subscription.merchantName)) {
                        bundle.putString(MERCHANT_NAME, subscription.merchantName);
                    }
                    if (!TextUtils.isEmpty(subscription.legalName)) {
                        bundle.putString(LEGAL_NAME, subscription.legalName);
                    }
                    if (!TextUtils.isEmpty(subscription.accountNumber)) {
                        bundle.putString(ACCOUNT, subscription.accountNumber);
                    }
                    if (!TextUtils.isEmpty(subscription.subscriptionPurpose)) {
                        bundle.putString(SUBSCRIPTION_PURPOSE, subscription.subscriptionPurpose);
                    }
                    if (!TextUtils.isEmpty(subscription.qrcId)) {
                        bundle.putString(QRC_ID, subscription.qrcId);
                    }
                    if (!TextUtils.isEmpty(subscription.redirectUrl)) {
                        bundle.putString(REDIRECT_URL, subscription.redirectUrl);
                    }
                    if (!TextUtils.isEmpty(subscription.maxAmount)) {
                        bundle.putString(MAX_AMOUNT, subscription.maxAmount);
                    }
                    if (!TextUtils.isEmpty(subscription.id)) {
                        bundle.putString(SUBSCRIPTION_ID, subscription.id);
                    }
                    return bundle;
                });
    }

    /**
     * Fetches QR data and then the SBP bank list, using C2BQRS when qrcType equals qrstat in any
     * case and C2BQRD otherwise. It then builds a Payment from both, one for each list emission. A
     * failure of either request reaches the caller's error handler.
     */
    private Observable<Payment> loadSbpQrTemplate(String qrcUrl) {
        return jsonApi.sbpGetQrData(qrcUrl)
                .flatMapObservable(qrData ->
                        jsonApi.sbpBankList(QRC_TYPE_STAT.equalsIgnoreCase(qrData.qrcType) ? SbpScenario.C2BQRS : SbpScenario.C2BQRD)
                                .toObservable()
                                .map(bank -> {
                                    final Payment payment = new Payment();
                                    payment.origin = "qr";
                                    // If the resulting list is non-empty, the first entry's
                                    // bankName becomes bankSystemId. When no bank's bankId equals
                                    // memberId, the field stays unset and the payment is still
                                    // emitted.
                                    final List<SbpBankInfo> collect = I.of(bank).filter(b -> b.bankId.equals(qrData.memberId)).toList();
                                    if (collect != null && !collect.isEmpty()) {
                                        payment.bankSystemId = collect.get(0).bankName;
                                    }
                                    payment.amount = qrData.amount;
                                    payment.currency = qrData.currency;
                                    payment.purpose = qrData.paymentPurpose;
                                    payment.sbpData = new SbpData();
                                    // qrcId goes to typeValue and qrcType to typeId; payeeName
                                    // fills counterpartyName, while legalName fills merchantName.
                                    payment.sbpData.typeValue = qrData.qrcId;
                                    payment.sbpData.typeId = qrData.qrcType;
                                    payment.sbpData.counterpartyName = qrData.payeeName;
                                    payment.sbpData.merchantName = qrData.legalName;
                                    payment.sbpData.subscriptionPurpose = qrData.subscriptionPurpose;
                                    payment.sbpData.redirectUrl = qrData.redirectUrl;
                                    payment.sbpData.subscriptionServiceId = qrData.subscriptionServiceId;
                                    payment.sbpData.subscriptionServiceName = qrData.subscriptionServiceName;
                                    payment.sbpData.legalEntityId = qrData.legalEntityId;
                                    return payment;
                                }));
    }

    /**
     * Проверка наличия кириллицы в тексте qr-кода.
     */
    private boolean checkEncoding(String qr) {

        // find looks for a match anywhere, so one Cyrillic letter makes the whole string count as
        // already readable and skips the conversion.
        return PATTERN_CHECK_ENCODING.matcher(qr).find();
    }

    /**
     * Перекодирует текст с cp1252 на cp1251 для отображения кириллицы.
     */
    private String convertEncoding(String qr) {
        // Characters that cp1252 cannot represent become the charset's replacement byte, so such
        // text is altered rather than rejected. An exception here is absorbed by the onErrorReturn
        // in loadTemplate.
        byte[] bytes = qr.getBytes(Charset.forName("cp1252"));
        return new String(bytes, Charset.forName("cp1251"));
    }

}
