/*
 * Loads a bank payment template and the accounts, cards and loan cards the user may pay from,
 * filling a Data holder for subclasses. loadTemplate fetches the template together with the loan
 * payment type id, and flags the template as needing an account filter when the two match.
 * loadAssets reads that flag from data.template, so it must run on the result of loadTemplate.
 * Unflagged templates use the shared asset predicates. Flagged ones ask the server which accounts
 * the template allows and build assets only around those accounts.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.assets.LoanCardAsset;
import ru.fenrivex.physical.api.params.IbankLoanPaymentTypeId;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractApiXmlDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;

import spike.i.I;

public abstract class AbstractBankTemplatePresenter<T extends AbstractDocumentFragment, M extends AbstractTemplateModel>
        extends AbstractApiXmlDocumentPresenter<T, M> {

    /**
     * Source of the loan payment type id, which getOrLoad fetches only when it is not already
     * present.
     */
    private final IsFrontParams isFrontParams;

    public AbstractBankTemplatePresenter(IsFrontApi api, Session session, IsFrontParams isFrontParams) {
        super(api, session);
        this.isFrontParams = isFrontParams;
    }

    protected Observable<Data> loadTemplate(final String templateId) {
        // combineLatest emits only once both the template response and the type id have arrived. A
        // response with no template becomes a TemplateNotFoundException error in the stream
        // instead of a value.
        return Observable.combineLatest(
                 api.bankPaymentTemplate(templateId),
                isFrontParams.getOrLoad(IbankLoanPaymentTypeId.class), (response, ibankLoanPaymentTypeId) -> {
            if (response.template == null) {
                throw new TemplateNotFoundException();
            }

            // templateId must not be null, since equals is called on it. Example: if the id value
            // is "7" and templateId is "7", the flag is true and loadAssets takes the filtered
            // path. The flag is written onto the response's template object itself.
            response.template.accountsFilterRequired = templateId.equals(ibankLoanPaymentTypeId.value());

            Data data = new Data();
            data.template = response.template;
            data.templateBlocks = response.blocks;
            return data;
        });
    }

    protected Observable<Data> loadAssets(final Data data) {
        if (!data.template.accountsFilterRequired) {
            return Observable.combineLatest(
                    session.accounts().firstOrLoad(false, false),
                    session.cards().firstOrLoad(false, false),
                    (accounts, cards) -> {
                        // The filters run in sequence, so an asset is kept only if it passes every
                        // predicate.
                        data.assets = AssetUtils.from(accounts, cards)
                                .filter(AssetUtils.PREDICATE_RUB_OUT)
                                .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                                .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                                .filter(PREDICATE_NO_TERM_DEPOSIT)
                                .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                                .toList();
                        return data;
                    });
        }

        // Filtered path: only accounts approved for this template, plus the cards and loan cards
        // linked to them.
        return Observable.combineLatest(
                filteredAccounts(data),
                session.cards().firstOrLoad(false, false),
                session.loanCards().firstOrLoad(false, false),
                (accounts, cards, loanCards) -> {

                    // Account numbers allowed for this template. The set is later reduced to
                    // numbers that no card or loan card already covers.
                    HashSet<String> accountNumbers = I.wrap(accounts).map(account -> account.number).toHashSet();

                    List<Asset<?>> assets = new ArrayList<>();

                    // A card is kept only if its main account is in the allowed set, and it must
                    // also pass the foreign and open-card checks.
                    I.of(cards)
                            .intersect(accountNumbers, card -> card.getMainAccount().number)
                            .map(CardAsset::new)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .collect(assets);

                    I.of(loanCards)
                            .intersect(accountNumbers, card -> card.account)
                            .map(LoanCardAsset::new)
                            .collect(assets);

                    // Drops the accounts already shown through a card or loan card, so each
                    // account appears once. Example: account A has an open card, so the card is
                    // added and A is removed. If that card had failed the foreign check, A would
                    // stay and be listed as a plain account.
                    I.wrap(assets).withEach(asset -> accountNumbers.remove(asset.accountNumber()));

                    I.of(accounts)
                            .intersect(accountNumbers, account -> account.number)
                            .map(AccountAsset::new)
                            .collect(assets);

                    data.assets = assets;

                    return data;
                });
    }

    /**
     * Turns the server's list of allowed numbers into a HashSet for fast lookup. An account is
     * then kept only if it is in that set, allows outgoing payments, has a balance above zero, is
     * in RUB and has type loan, current or deposit. Example: a RUB current account with a balance
     * of 0.0 is dropped.
     */
    protected Observable<List<Account>> filteredAccounts(final Data data) {
        return Observable.combineLatest(
                api.paymentTypeFilterAccounts(data.template.id).map(HashSet::new),
                session.accounts().firstOrLoad(false, false),
                (accountNumbers, accounts) ->
                        I.of(accounts).filter(account -> accountNumbers.contains(account.number))
                        .filter(account -> account.allowOutPayments)
                        .filter(account -> account.availableBalance > 0.0)
                        .filter(account -> "RUB".equals(account.currency))
                        .filter(account -> "loan".equals(account.type)
                                || "current".equals(account.type)
                                || "deposit".equals(account.type)).toList()
        );
    }

    /**
     * Mutable holder that is filled step by step. assets stays null until loadAssets has run.
     */
    protected static class Data {
        Template template;
        List<TemplateBlock> templateBlocks;
        List<Asset<?>> assets;
    }

    /**
     * Thrown only by loadTemplate, so subscribers receive it through onError.
     */
    private static class TemplateNotFoundException extends RuntimeException {
    }
}
