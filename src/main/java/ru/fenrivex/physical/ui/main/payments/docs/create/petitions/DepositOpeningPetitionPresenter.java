/*
 * Presenter for a deposit-opening petition. loadData waits for the session's accounts, its cards
 * and the localization page. It then sorts the deposit terms, builds two asset lists (possible
 * sources of money and possible destination accounts, both in the deposit currency) and fills the
 * model builder with defaults, assets and settings. The built model reaches the fragment on the
 * main thread. createPaymentRequest saves the petition and returns a draft with the fee hidden.
 * Validation errors and payment errors both pass through onCreatePaymentError, which unlocks the
 * form after the base handling.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.DepositOpeningPetition;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

public class DepositOpeningPetitionPresenter extends AbstractDocumentPresenter<DepositOpeningPetitionFragment, DepositOpeningPetition> {

    /**
     * Key of the confirmation label inside the localization result; the label is forwarded to the
     * model under "confirmationLabel".
     */
    public static final String CONFIRMATION_KEY = "confirmation";
    private final JsonApi jsonApi;

    @Inject
    public DepositOpeningPetitionPresenter(JsonApi jsonApi, Session session) {
        super(session);
        this.jsonApi = jsonApi;
    }

    public Subscription loadData(DepositCalcSettings settings, Bundle defaultValues) {
        // combineLatest emits only after each source has emitted once, and again on any later
        // emission, so the steps below can run more than once for the same settings.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                jsonApi.localization(new LocalizationRequest("open_deposit_petition")).toObservable(),
                (accounts1, cards, localization) -> {
                    // This local copy lets the null case below swap in a new Bundle, since the
                    // captured parameter cannot be reassigned inside the lambda.
                    Bundle values = defaultValues;

                    // The terms are sorted by day count in ascending order and replaced with a new
                    // ArrayList on the caller's settings object itself. Example: terms of 365, 90
                    // and 180 days become 90, 180, 365.
                    settings.times = new ArrayList<>(I.of(settings.times).sort((lhs, rhs) -> lhs.getTimeDays().compareTo(rhs.getTimeDays())).toList());

                    // Source assets come from accounts and cards. Card accounts, closed cards,
                    // foreign assets, bonus, broker and deposit accounts are removed, and only
                    // assets that allow outgoing money in the deposit currency are kept.
                    List<Asset<?>> accountsFrom = AssetUtils.from(accounts1, cards)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_NO_BONUS_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_NO_BROKER_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_NO_DEPOSIT_ACCOUNTS)
                            .filter(Asset::allowOut)
                            .filter(asset -> settings.currency.equals(asset.currency()))
                            .toList();

                    // Destination assets come from accounts only, never cards, and must allow
                    // incoming money in the deposit currency.
                    List<Asset<?>> accountsTo = AssetUtils.fromAccounts(accounts1)
                            .filter(AssetUtils.PREDICATE_NO_BONUS_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_NO_BROKER_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_NO_DEPOSIT_ACCOUNTS)
                            .filter(Asset::allowIn)
                            .filter(asset -> settings.currency.equals(asset.currency()))
                            .toList();

                    DepositOpeningPetition.Builder modelBuilder = new DepositOpeningPetition.Builder(getViewContext());

                    // Without caller defaults a new bundle is used; otherwise the caller's bundle
                    // itself receives the three keys below.
                    if (values == null) {
                        values = new Bundle();
                    }
                    values.putString("depType", settings.name);
                    values.putString("currency", settings.currency);
                    // The cast assumes the localization value under the confirmation key is a
                    // string.
                    values.putString("confirmationLabel", (String) localization.get(CONFIRMATION_KEY));
                    modelBuilder.putDefaultValues(values);

                    modelBuilder.setAssetsFrom(accountsFrom);
                    modelBuilder.setAssetsTo(accountsTo);
                    modelBuilder.setSettings(settings);
                    return modelBuilder.build();

                }).compose(toMainThread()).subscribe(this.<DepositOpeningPetition.Builder>modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date dateTime, Boolean cashOut) {
        // Unlike the other petition presenters, the response is mapped before being turned into an
        // Observable.
        return jsonApi.savePetition(model.getPaymentObject())
                .map(response -> {
                    DocumentDraft result = createDocumentDraft(response.petitionId, model, dateTime);
                    // Fee display is turned off for the opening-petition draft.
                    result.isShowFee = false;
                    return result;
                }).toObservable();
    }

    /**
     * Returns false, so DepositOpeningPetitionFragment never starts payment creation on receiving
     * the model.
     */
    boolean proceedToSignStep() {
        return false;
    }

    /**
     * On failure the error is reported here, so callers that only check the boolean still leave
     * the user with a message and an unlocked form.
     */
    @Override
    public boolean validateModel() {
        if (!super.validateModel()) {
            // The new RuntimeException carries no detail; the user-facing text is the validation
            // error resource.
            onCreatePaymentError(getView(), new RuntimeException(), getAppString(R.string.payments_error_validation));
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreatePaymentError(DepositOpeningPetitionFragment view, Throwable error, String errorMessage) {
        super.onCreatePaymentError(view, error, errorMessage);
        // After the base error handling, the form is unlocked so the user can edit it and submit
        // again.
        model.unlockForm();
    }
}
