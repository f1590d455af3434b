/*
 * Builds the account transfer form. It loads accounts and, for non-corporate sessions, cards and
 * loan cards, filters them into source and target asset lists, and builds an AccountTransferModel
 * that goes through modelSubscriber. createPaymentRequest later sends the stored model's payment
 * object and wraps the created payment in a draft that requires fingerprint signing. Deposit
 * accounts in the target list are wrapped in DepositPayeeAsset, so their balance is formatted with
 * Format.balance.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AccountTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractApiXmlDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.LoanCard;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class AccountTransferPresenter extends AbstractApiXmlDocumentPresenter<AccountTransferFragment, AccountTransferModel> {

    @Inject
    public AccountTransferPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }

    public Subscription loadTemplate(final Bundle defaultValues) {
        final boolean corporate = session.isCorporate();

        // A corporate session skips loading cards. just(null) emits once, which lets combineLatest
        // fire with cards and loanCards set to null.
        final Observable<List<Card>>     cardObservable     = (corporate) ? Observable.just(null) : session.cards().firstOrLoad(false, false);
        final Observable<List<LoanCard>> loanCardObservable = (corporate) ? Observable.just(null) : session.loanCards().firstOrLoad(false, false);

        // Subscribes on the io scheduler and delivers the model on the main thread.
        return
            Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                cardObservable,
                loanCardObservable,
                (accounts, cards, loanCards) -> {

                    // The four filters common to both sides run once. Each list below starts from
                    // its own copy of this result. The out list also requires allowOut and drops
                    // loan cards, while the in list requires allowIn.
                    final I<Asset<?>> assetsValue =
                            AssetUtils.from(accounts, cards, loanCards)
                                    .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                                    .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                                    .filter(AssetUtils.PREDICATE_NO_OPEN_LOAN)
                                    .filter(AssetUtils.PREDICATE_OPEN_CARDS);

                    // Получаем список активов всех счетов с типом считывания 'out'
                    final List<Asset<?>> assetsOut =
                        assetsValue.copy()
                            .filter(Asset::allowOut)
                            .filter(AssetUtils.PREDICATE_NO_LOAN_CARD)
                            .toList();

                    // Получаем список активов с типом считывания 'in' и заменяем(map)
                    // AccountAsset на DepositPayeeAsset, у которого другой формат вывода баланса
                    final List<Asset<?>> assetsIn =
                        assetsValue.copy()
                            .filter(Asset::allowIn)
                            .<Asset<?>>map(asset -> {
                                // Only an AccountAsset of type "deposit" is replaced; cards and
                                // other account types pass through unchanged. The out list keeps
                                // the plain AccountAsset for the same account.
                                if (asset instanceof AccountAsset) {
                                    final Account account = ((AccountAsset)asset).value();
                                    if ("deposit".equals(account.type)) {
                                        asset = new DepositPayeeAsset(account);
                                    }
                                }
                                return asset;
                            })
                            .toList();

                    AccountTransferModel.Builder builder = new AccountTransferModel.Builder(getViewContext());

                    // Заполнение полей значениями по-умолчанию;
                    builder.putDefaultValues(defaultValues);

                    // Сервис, взаимодействие с которым осуществляет модель;
                    builder.setIsFrontApi(api);

                    // Счета для зачисления и списания;
                    builder.setAssetsIn(assetsIn);
                    builder.setAssetsOut(assetsOut);

                    return builder.build();
                })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date schedule, Boolean chs) {

        // Requires a model set by loadTemplate. The schedule goes only to createDocumentDraft and
        // is not written into the request object, unlike the bank template path.
        return  api.createAccountTransfer(model.getPaymentObject())
                .map(response -> {
                    final DocumentDraft document = createDocumentDraft(response.payment, model, schedule);
                    document.fingerprintSignRequired = true;
                    return document;
                });
    }

    /**
     * Актив вклада для зачисления, баланс которого форматируется через Format.balance.
     */
    static class DepositPayeeAsset extends AccountAsset {

        /**
         * Wraps a deposit account so that the target list shows it with the deposit balance
         * format.
         */
        DepositPayeeAsset(Account account) {
            super(account);
        }

        @Override
        public String formattedBalance() {
            // Format.balance is applied to the inherited model field in place of the base class
            // formatting.
            return Format.balance(model);
        }
    }
}
