/*
 * Loads a currency account's requisites through the JSON API, decodes HTML-style entities in each
 * value and builds a plain-text copy in requisitesText, one "name value" line per item. The
 * mapping runs on the IO scheduler, and the decoded list reaches the attached tab's
 * onReceiveResult on the main thread.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.account.dto.AccountRequisite;
import ru.cytanex.apijson.account.requests.AccountRequisiteRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurrencyAccountRequisitesPresenter extends AccountRequisitesPresenter {

    private final JsonApi jsonApi;
    private final HashMap<String, String> escapeChars;

    @Inject
    public CurrencyAccountRequisitesPresenter(JsonApi jsonApi, IsFrontApi api) {
        super(api);
        this.jsonApi = jsonApi;
        // Entities decoded after "&amp;"; both "&apos;" and "&#39;" map to an apostrophe.
        this.escapeChars = new HashMap<String, String>() {{
            put("&lt;", "<");
            put("&gt;", ">");
            put("&apos;", "'");
            put("&quot;", "\"");
            put("&#10;", "\n");
            put("&#39;", "'");
        }};
    }

    @Override
    public Subscription loadRequisites(String accountId) {
        // The returned Subscription lets the caller cancel the request.
        return jsonApi.getAccountRequisites(new AccountRequisiteRequest(accountId))
                .map(requisites -> {
                    // An empty list leaves requisitesText as it was; otherwise it is reset before
                    // lines are appended, so a reload does not repeat earlier lines.
                    if (!requisites.isEmpty()) {
                        this.requisitesText = "";
                    }
                    for (AccountRequisite requisite : requisites) {
                        // Values of a requisite named "number", in any letter case, are kept
                        // exactly as received.
                        if (!"number".equalsIgnoreCase(requisite.name)) {
                            requisite.value = revertEscaped(requisite.value);
                        }
                        requisitesText += requisite.name + " " + requisite.value + "\n";
                    }
                    return requisites;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Presenter<AbstractAccountRequisitesTab<AccountRequisitesPresenter>>.PmSub<List<AccountRequisite>>() {
                    @Override
                    protected void callOnNext(AbstractAccountRequisitesTab<AccountRequisitesPresenter> tab, List<AccountRequisite> onNext) {
                        tab.onReceiveResult(onNext);
                    }
                });
    }

    private String revertEscaped(String value) {
        // Null or empty values become an empty string, so the text line shows nothing rather than
        // "null".
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // "&amp;" is replaced before the others, so "&amp;lt;" becomes "<" here, since it is
        // decoded twice.
        value = value.replace("&amp;", "&");
        // None of the replacement texts contains "&", so the unspecified HashMap iteration order
        // cannot change the result.
        for (Map.Entry<String, String> escapeChar : escapeChars.entrySet()) {
            value = value.replace(escapeChar.getKey(), escapeChar.getValue());
        }
        return value;
    }
}
