/*
 * Loads an account's conditions together with a localization bundle and turns them into display
 * items for the conditions tab. Both requests run in parallel. Once each has emitted, the combiner
 * stores the bonus link, resolves a title and text for each condition from the localization or
 * from built-in defaults, and formats the percent. The list reaches the tab on the main thread
 * through the inherited subscriber. getBonusLink returns a value only after a load has reached the
 * combiner.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.text.TextUtils;

import androidx.core.util.Pair;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.account.dto.AccountCondition;
import ru.cytanex.apijson.account.requests.AccountConditionsRequest;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountConditionsPresenter extends Presenter<AccountConditionsTab> {

    private final JsonApi jsonApi;

    /**
     * Written inside the combiner on the io thread and read by the view afterwards. It is null
     * until the first load combines, and stays null when the localization has no bonusLink.
     */
    private String bonusLink = null;

    @Inject
    public AccountConditionsPresenter(final JsonApi api) {
        jsonApi = api;
    }

    String getBonusLink() {
        return bonusLink;
    }

    Subscription loadConditions(String accountNumber) {
        AccountConditionsRequest request = new AccountConditionsRequest();
        request.accountNumber = accountNumber;

        // Russian front-end strings for account_details are requested regardless of the device
        // language.
        LocalizationRequest localizationRequest = new LocalizationRequest("account_details");
        localizationRequest.language = "ru";
        localizationRequest.systemType = "front";

        // combineLatest runs the combiner only after both sources have emitted, so a failure of
        // either request ends the stream before any items are built.
        return Observable.combineLatest(
                jsonApi.getAccountConditions(request).toObservable(),
                jsonApi.localization(localizationRequest).toObservable(),
                (conditions, localization) -> {
                    // Set before the empty check, so the link is saved even when the account has
                    // no conditions.
                    bonusLink = (String) localization.get("bonusLink");
                    if (conditions != null && !conditions.isEmpty()) {
                        final Map<?, ?> conditionsLocalizations;
                        // A missing or non-map conditions entry becomes an empty map, so every
                        // condition falls back to the built-in defaults.
                        if (localization.get("conditions") instanceof Map) {
                            conditionsLocalizations = (Map<?, ?>) localization.get("conditions");
                        } else {
                            conditionsLocalizations = new HashMap<>();
                        }

                        List<AccountConditionItem> items = new ArrayList<>();
                        // The decimal separator is a comma regardless of locale: a percent of 1.5
                        // becomes "1,5 %", and 2 becomes "2 %".
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                        symbols.setDecimalSeparator(',');
                        DecimalFormat format = new DecimalFormat();
                        format.setDecimalFormatSymbols(symbols);

                        for (AccountCondition condition : conditions) {

                            Pair<String, String> texts = getTextsFromLocalization(condition.code, conditionsLocalizations);
                            // A condition with no localized entry and no known default code is
                            // dropped from the list rather than shown blank.
                            if (texts == null) {
                                continue;
                            }

                            AccountConditionItem item = new AccountConditionItem(condition);
                            item.setTitle(texts.first);
                            item.setText(texts.second);
                            if (condition.percent == null) {
                                // A null percent is shown as zero rather than left out.
                                item.setPercent("0 %");
                            } else {
                                item.setPercent(format.format(condition.percent) + " %");
                            }

                            items.add(item);
                        }
                        return items;
                    }
                    // Null or empty conditions produce an empty list, which is still passed to the
                    // view.
                    return new ArrayList<AccountConditionItem>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<List<AccountConditionItem>>() {
                    @Override
                    protected void callOnNext(AccountConditionsTab view, List<AccountConditionItem> accountConditionItems) {
                        view.onConditionsLoaded(accountConditionItems);
                    }
                });
    }

    /**
     * Resolves the title and text for one condition code. An entry under the exact code in the map
     * wins; otherwise the lower-cased code picks one of six app string pairs. Any other code, or
     * an empty one, gives null.
     */
    private Pair<String, String> getTextsFromLocalization(final String code, final Map<?, ?> localization) {
        if (TextUtils.isEmpty(code)) return null;
        if (localization.get(code) instanceof Map) {
            Map<?, ?> textsMap = (Map<?, ?>) localization.get(code);
            // A missing title or text key yields the string "null" through String.valueOf; once an
            // entry exists, the defaults are not consulted.
            return new Pair<>(String.valueOf(textsMap.get("title")), String.valueOf(textsMap.get("text")));
        } else {
            // The map lookup is case-sensitive, but this fallback is not: "Cash" and "CASH" both
            // reach the cash defaults.
            switch (code.toLowerCase()) {
            case "sbptransfer":
                return new Pair<>(getAppString(R.string.sbptransfer_default_title), getAppString(R.string.sbptransfer_default_text));
            case "travel":
                return new Pair<>(getAppString(R.string.travel_default_title), getAppString(R.string.travel_default_text));
            case "middle":
                return new Pair<>(getAppString(R.string.middle_default_title), getAppString(R.string.middle_default_text));
            case "cash":
                return new Pair<>(getAppString(R.string.cash_default_title), getAppString(R.string.cash_default_text));
            case "inpayment":
                return new Pair<>(getAppString(R.string.inpayment_default_title), getAppString(R.string.inpayment_default_text));
            case "cardtransfer":
                return new Pair<>(getAppString(R.string.cardtransfer_default_title), getAppString(R.string.cardtransfer_default_text));
            }
        }
        return null;
    }
}
