/*
 * Combines five sources (SBP status, accounts, cards, SBP-linked account numbers and the tariffs
 * URL param) into one SbpCreateSubscriptionModel for the form. Each emission rebuilds the model
 * from the latest values: it keeps only SBP-linked assets and writes the status defaults into the
 * values bundle. The work runs on the io scheduler, and modelSubscriber receives the result on the
 * main thread.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.subscriptions.sbp.AbstractSbpSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.templates.models.SbpCreateSubscriptionModel;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the new-subscription form from the QR values, the customer's SBP accounts and the SBP
 * status. When incoming SBP payments are not yet allowed, the form also carries the SBP settings
 * block, prefilled from the status the way the SBP settings screen fills it.
 */
public class SbpCreateSubscriptionPresenter extends AbstractSbpSubscriptionPresenter<SbpCreateSubscriptionFragment, SbpCreateSubscriptionModel> {

    @Inject
    public SbpCreateSubscriptionPresenter(JsonApi api, Session session, IsFrontParams isFrontParams) {
        super(api, session, isFrontParams);
    }

    /**
     * Package-private; the fragment's loadTemplate calls it and gets the Subscription back.
     * combineLatest emits only after every source has emitted at least once, so the form gets no
     * model while any one of them is still pending.
     */
    Subscription loadTemplate(Bundle defaultValues) {
        return Observable.combineLatest(
                api.sbpStatus(false).toObservable(),
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                session.sbpAccounts().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankSbpTariffsUrl.class).map(IbankSbpTariffsUrl::value),
                (status, accounts, cards, sbpAccounts, tariffsUrl) -> {
                    // Only accounts registered for SBP can pay a subscription.
                    List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(asset -> asset.accountNumber() != null && sbpAccounts.contains(asset.accountNumber()))
                            .toList();

                    // The caller's bundle is changed in place; a null one is replaced.
                    Bundle values = defaultValues == null ? new Bundle() : defaultValues;
                    // Status defaults replace same-key QR values only when they are non-empty; an
                    // empty status field leaves whatever the bundle already held.
                    if (!TextUtils.isEmpty(status.defaultPullAccountNumber))
                        values.putString(SbpCreateSubscriptionModel.FIELD_PULL_ACCOUNT, status.defaultPullAccountNumber);
                    if (!TextUtils.isEmpty(status.defaultAccountNumber))
                        values.putString(SbpCreateSubscriptionModel.FIELD_ACCOUNT, status.defaultAccountNumber);
                    // The phone is set only for an MTEL identifier with a value; for any other
                    // identifier type the field keeps what the bundle had.
                    if ("MTEL".equalsIgnoreCase(status.identifierType) && !TextUtils.isEmpty(status.identifierValue))
                        values.putString(SbpCreateSubscriptionModel.FIELD_PHONE, formatPhone(status.identifierValue));
                    // The raw URL is wrapped in the me2me tariffs string resource before it is
                    // stored, so the field holds display text rather than the bare link.
                    if (!TextUtils.isEmpty(tariffsUrl))
                        values.putString(SbpCreateSubscriptionModel.FIELD_TARIFF_LINK, getViewContext().getString(R.string.me2me_tarrifs_info, tariffsUrl));

                    SbpCreateSubscriptionModel.Builder builder = new SbpCreateSubscriptionModel.Builder(getViewContext());
                    builder.setAllowed(status.inpaymentsAllowed);
                    builder.putDefaultValues(values);
                    builder.setAssets(assets);
                    return builder.build();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    /**
     * Lets the fragment skip reading the redirect URL before the first model has arrived; model is
     * assigned outside this class.
     */
    boolean hasModel() {
        return model != null;
    }

    /**
     * Same rule as the SBP settings screen: Russian numbers get local formatting, others are
     * shown as +digits.
     */
    private static String formatPhone(String identifier) {
        // Keeps only digits, then drops one leading 00 prefix: "+7 912 111-22-33" becomes
        // 79121112233, and "0044 7700 900123" becomes 447700900123.
        String phone = identifier.replaceAll("[^0-9]", "").replaceAll("^00", "");
        // Numbers starting 89, or 11-digit numbers starting 79, go to Format.formatPhoneNumber, so
        // 79121112233 is formatted locally while 447700900123 becomes "+447700900123"; a 79 number
        // of any other length also gets the plus form.
        if (phone.startsWith("89") || (phone.startsWith("79") && phone.length() == 11)) {
            return Format.formatPhoneNumber(phone);
        }
        return String.format("+%1$s", phone);
    }
}
