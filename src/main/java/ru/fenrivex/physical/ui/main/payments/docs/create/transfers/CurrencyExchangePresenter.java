/*
 * Supplies the source and target asset lists for an exchange between the client's own accounts and
 * cards. loadTemplate stores up to three optional limits (source currency, target currency, target
 * account) and then delegates to the base class. The filter lambdas in getAssetsOut and
 * getAssetsIn read those fields when their lists are built, so the fields have to be set first; a
 * null limit disables its filter. getTransferWarning separately fetches an optional warning under
 * the key "exchange".
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.data.Accounts;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

public class CurrencyExchangePresenter extends AbstractCurrencyExchangePresenter<CurrencyExchangeFragment>
        implements TransferWarning {

    /**
     * Drops account assets whose type is "metal". Anything that is not an AccountAsset passes, and
     * an account with a null type is kept because "metal".equals(null) is false.
     */
    private static final I.Predicate<Asset<?>> PREDICATE_NO_METALS = item -> {
        if (item instanceof AccountAsset) {
            Account account = ((AccountAsset) item).value();
            return !"metal".equals(account.type);
        }
        return true;
    };

    private final JsonApi jsonApi;
    /**
     * Optional limits set by loadTemplate; a null value means the matching filter lets every asset
     * through.
     */
    private String currencyFrom;
    private String currencyTo;
    private String toAccount;

    @Inject
    public CurrencyExchangePresenter(IsFrontApi api,
                                     Session session,
                                     IsFrontParams isFrontParams,
                                     JsonApi jsonApi) {
        super(api, session, isFrontParams);
        // jsonApi is kept here because the base constructor does not take it, and
        // getTransferWarning needs it.
        this.jsonApi = jsonApi;
    }

    public Subscription loadTemplate(String currencyFrom, String currencyTo, String toAccount, Bundle defaultValues) {
        this.currencyFrom = currencyFrom;
        this.currencyTo = currencyTo;
        this.toAccount = toAccount;
        // The fields are assigned before delegating, so every filter evaluated from then on uses
        // these limits.
        return loadTemplate(defaultValues);
    }

    public Subscription getTransferWarning() {
        return getTransferWarning(jsonApi, "exchange")
                .compose(toMainThread())
                .subscribe(warning -> {
                    // The view is read again at delivery time and may be null if the fragment
                    // detached while the request was running; errors are ignored.
                    CurrencyExchangeFragment view = getView();
                    if (view != null) {
                        view.showTransferWarning(warning);
                    }
                }, throwable -> {
                    // the warning is optional; without it the transfer screen stays usable
                });
    }

    @Override
    protected Observable<List<Asset<?>>> getAssetsOut() {
        // счета и карты клиента
        Accounts accounts = session.accounts();
        // Each emission of accounts or cards rebuilds the source list. Example: with currencyFrom
        // null, currencyTo USD and toAccount null, every asset that passes the shared filters,
        // allows debit and is not in USD remains. An asset with a null currency passes the
        // currencyTo check but fails whenever currencyFrom is set.
        return Observable.combineLatest(accounts.firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                (accountList, cardList) -> AssetUtils
                        .from(accountList, cardList)
                        .filter(PREDICATE_NO_METALS)
                        .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                        .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                        .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                        .filter(PREDICATE_NO_TERM_DEPOSIT)
                        .filter(AssetUtils.PREDICATE_NO_ONLY_ACCOUNT_TRANSFER)
                        .filter(AssetUtils.PREDICATE_NO_DENY_CONVERSION_OPERATION)
                        // как таковых правил для отправки из определенной валюты не определено, только то, что она не должна совпадать с валютой получения
                        .filter(item -> {
                            // проверяем возможность "списывать" с данного счета
                            return item.allowOut();
                        })
                        .filter(item -> {
                            // проверяем соотвествие валюты
                            return currencyFrom == null || currencyFrom.equals(item.currency());
                        })
                        .filter(item -> {
                            // не должно совпадать с валютой получателя
                            return currencyTo == null || !currencyTo.equals(item.currency());
                        })
                        .filter(item -> {
                            // не должно совпадать с номером счета зачисления
                            return toAccount == null || !toAccount.equals(item.accountNumber());
                        })
                        .toList());
    }

    @Override
    protected Observable<List<Asset<?>>> getAssetsIn() {
        // счета и карты клиента
        Accounts accounts = session.accounts();
        // The target list mirrors the source list with a few differences. Term deposits are not
        // excluded, allowIn replaces allowOut, and the currency must equal currencyTo. When
        // toAccount is set, only assets with exactly that account number remain, so the list is
        // empty if none matches.
        return Observable.combineLatest(accounts.firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                (accountList, cardList) -> AssetUtils
                        .from(accountList, cardList)
                        .filter(PREDICATE_NO_METALS)
                        .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                        .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                        .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                        .filter(AssetUtils.PREDICATE_NO_ONLY_ACCOUNT_TRANSFER)
                        .filter(AssetUtils.PREDICATE_NO_DENY_CONVERSION_OPERATION)
                        .filter(item -> {
                            // проверяем возможность "зачислить" на данный счет
                            return item.allowIn();
                        })
                        .filter(item -> {
                            // проверяем соотвествие валюты
                            return currencyTo == null || currencyTo.equals(item.currency());
                        })
                        .filter(item -> {
                            // должно совпадать с номером счета зачисления
                            return toAccount == null || toAccount.equals(item.accountNumber());
                        })
                        .toList());
    }
}
