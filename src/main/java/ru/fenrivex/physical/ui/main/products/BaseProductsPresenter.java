/*
 * Builds the products screen list from the session's accounts, SBP accounts, deposits, cards,
 * loans and currency rates, and sends each built list to the fragment through listUpdates. The
 * first loadData call opens long-lived combined streams that rebuild the list whenever a source
 * emits. Later calls run a one-shot reload, and forceUpdateFlag makes the streams skip their
 * rebuilds while that reload runs. Both paths keep the latest lists and rate converter in fields
 * that createDataset and its node builders read, so those fields must be filled before any build.
 * Header expanded state is kept as bits in Store, and card locking goes through the petition,
 * pre-sign and sign API calls.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankAvailableCurrencyRate;
import ru.fenrivex.physical.documents.specs.AccountOpenSpec;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.utils.RateConverter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.Signature;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import spike.i.I;
import spike.utils.expandablelist.ExpandableList;
import spike.utils.expandablelist.TagNode;

import timber.log.Timber;

public class BaseProductsPresenter extends Presenter<BaseProductsFragment> {
    /**
     * Set to true while a forced reload runs; the stream combiner then returns null, and that null
     * is filtered out before it reaches the view.
     */
    private final AtomicBoolean forceUpdateFlag = new AtomicBoolean(false);
    /**
     * A PublishSubject does not replay, so a fragment sees only the lists built while it holds the
     * Subscription returned by updates(); earlier lists are not kept.
     */
    private final PublishSubject<ExpandableList> listUpdates = PublishSubject.create();

    private final IsFrontApi api;
    private final Session session;
    private final Store store;
    private final IsFrontParams isFrontParams;

    /**
     * Null or unsubscribed means the next loadData must rebuild the streams; detach brings both
     * subscriptions to that state.
     */
    private Subscription dataStreamsSub;
    private Subscription forceUpdateSub;

    /**
     * Latest lists, written by the stream callbacks and by forceLoad, and read by createDataset.
     * They are null until the first emission, so no list may be built before then.
     */
    private List<Account> accounts;
    private List<Deposit> deposits;
    private List<Card> cards;
    private List<Loan> loans;
    /**
     * Set by getRates, or to an empty converter when rates fail; the finance node reads whatever
     * this field holds at build time.
     */
    private RateConverter rateConverter;

    @Inject
    public BaseProductsPresenter(IsFrontApi api, Session session, Store store, IsFrontParams isFrontParams) {
        this.api = api;
        this.session = session;
        this.store = store;
        this.isFrontParams = isFrontParams;
    }

    @Override
    public void detach() {
        // Subscriptions are cut before the view is released, so the next loadData after a reattach
        // opens new streams.
        shutdownSubs();
        super.detach();
    }

    private void shutdownSubs() {
        // Each subscription is nulled after unsubscribing. One that had already ended keeps its
        // reference, and loadData treats it as gone through isUnsubscribed.
        if (forceUpdateSub != null && !forceUpdateSub.isUnsubscribed()) {
            forceUpdateSub.unsubscribe();
            forceUpdateSub = null;
        }
        if (dataStreamsSub != null && !dataStreamsSub.isUnsubscribed()) {
            dataStreamsSub.unsubscribe();
            dataStreamsSub = null;
        }
    }

    boolean isWalletAvailable() {
        return session.isWalletAvailable();
    }

    void setWalletActive(boolean isActive) {
        session.setWalletActive(isActive);
    }

    boolean isForeignUser() {
        return session.isForeignUser();
    }

    boolean isCorporate() {
        return session.isCorporate();
    }

    /**
     * Save header expanded/collapsed state
     *
     * @param header header instance
     */
    public void saveHeaderState(Products.Header header) {
        // Each header owns the bit given by its tag: expanding sets it and collapsing clears it.
        // Example: flags 0b0010 with tag 0b0100 expanded gives 0b0110; collapsing it again gives
        // 0b0010.
        int flags = store.getProductHeadersFlags(126);
        if (header.isExpanded()) {
            flags |= header.getTag();
        } else {
            flags &= ~header.getTag();
        }
        store.setProductHeadersFlags(flags);
    }

    /**
     * Restore header expanded/collapsed state
     *
     * @param header header instance
     */
    public void restoreHeaderState(Products.Header header) {
        int flags = store.getProductHeadersFlags(126);
        // A header is expanded when its tag bit is set in the stored flags. The finance header
        // never calls this method and is always built collapsed.
        header.setExpanded((flags & header.getTag()) > 0);
    }

    /**
     * View subscribe to this
     *
     * @return subscription of updates
     */
    public Subscription updates() {
        // A list that arrives while no view is attached is dropped, and the error handler does
        // nothing. The caller must unsubscribe the returned Subscription when its view goes away.
        return listUpdates.subscribe(expandableList -> {
            Timber.d("%s", expandableList);
            BaseProductsFragment view = getView();
            if (view != null) {
                view.onReceiveResult(expandableList);
            }
        }, e -> { });
    }

    public void loadData(boolean isForce) {
        // The first call, or any call after detach, opens the streams, which load by themselves.
        // Every later call goes through forceLoad, which passes isForce to each load.
        if (dataStreamsSub == null || dataStreamsSub.isUnsubscribed()) {
            createDataStreamsSub();
        } else {
            forceLoad(isForce);
        }
    }

    private void createDataStreamsSub() {
        // combineLatest emits once all six sources have emitted at least once, then again on each
        // new emission from any of them. Each doOnNext stores its list in a field before the
        // combiner runs, and the combiner ignores its arguments and builds from those fields.
        dataStreamsSub = Observable.combineLatest(
                session.accounts().streamOrLoad(true).lift(onErrorEmpty()).doOnNext(data -> this.accounts = data),
                session.sbpAccounts().streamOrLoad(false).lift(onErrorEmpty()),
                session.deposits().streamOrLoad(true).lift(onErrorEmpty()).doOnNext(data -> this.deposits = data),
                session.cards().streamOrLoad(true).lift(onErrorEmpty()).doOnNext(data -> this.cards = data),
                session.loans().streamOrLoad(true).lift(onErrorEmpty()).doOnNext(data -> this.loans = data),
                getRates().onErrorReturn(e -> {
                    // Like a failed list source: without rates the list is still built, and
                    // amounts in other currencies count as nothing in the finance summary.
                    reportError(e);
                    // Returning the empty converter counts as the rates emission, so combineLatest
                    // can still build the list.
                    return rateConverter = new RateConverter(Collections.emptyList(), null);
                }),
                (o, o2, o3, o4, o5, data) -> {
                    // Null marks a skipped update. createDataset also returns null when no view is
                    // attached, and the filter below removes both cases.
                    if (forceUpdateFlag.get()) {
                        Timber.d("Force load is in progress, skip stream update");
                        return null;
                    }
                    return createDataset();
                }
        )
                .filter(data -> data != null)
                .subscribeOn(Schedulers.io()) // data loading/transforming on io scheduler
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ExpandableList>() {
                    @Override
                    protected void callOnNext(BaseProductsFragment view, ExpandableList data) {
                        // observeOn puts this on the main thread, so listUpdates subscribers and
                        // the fragment receive lists there.
                        listUpdates.onNext(data);
                    }
                });
    }

    /**
     * After reporting the error, this turns a failing list source into a single empty list, so
     * combineLatest still gets a value for that source and the screen is built without it.
     */
    private <T> Observable.Operator<List<T>, List<T>> onErrorEmpty() {
        return child -> new Subscriber<List<T>>(child) {
            @Override
            public void onCompleted() {
                child.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                reportError(e);
                child.onNext(Collections.emptyList());
            }

            @Override
            public void onNext(List<T> data) {
                child.onNext(data);
            }
        };
    }

    private Observable<RateConverter> getRates() {
        // The rate type depends only on whether the session is corporate.
        String rateType = session.isCorporate() ? "corporate" : "physical";

        // Emits once both the rates and the IbankAvailableCurrencyRate parameter have arrived, and
        // again if either emits later. Each result also replaces the rateConverter field.
        return Observable.combineLatest(
                api.getRatesForCustomer(rateType, null, null, false),
                isFrontParams.getOrLoad(IbankAvailableCurrencyRate.class),
                (rates, param) -> {
                    rateConverter = new RateConverter(rates, param.value());
                    return rateConverter;
                });
    }

    private void forceLoad(boolean isForce) {
        // Unsubscribing the previous reload runs its doOnUnsubscribe, which clears
        // forceUpdateFlag, so the flag has to be set again after this step.
        if (forceUpdateSub != null && !forceUpdateSub.isUnsubscribed()) {
            forceUpdateSub.unsubscribe();
        }
        // Set now, not only on subscribe (on io): the loads below start at once, and a list that
        // arrives first would reach the screen through the streams as a half-reloaded dataset.
        forceUpdateFlag.set(true);

        // These loads feed a single build: combineLatest waits for all five, and the combiner
        // stores four of the lists and returns null. doOnUnsubscribe then clears the flag when
        // this subscription ends, so the streams resume their own rebuilds.
        forceUpdateSub = Observable.combineLatest(
                session.accounts().load(isForce),
                session.sbpAccounts().load(isForce),
                session.deposits().load(isForce),
                session.cards().load(isForce),
                session.loans().load(isForce),
                (o, o2, o3, o4, o5) -> {
                    // The list is built from what these loads return: the streams that also set
                    // the fields may hear of a load only after this runs, and their update is then
                    // skipped, which would leave the previous customer's list on screen.
                    accounts = o;
                    deposits = o3;
                    cards = o4;
                    loans = o5;
                    // The null only signals that the fields are set; map below discards it and
                    // builds from the fields.
                    return null;
                })
                .doOnSubscribe(() -> forceUpdateFlag.set(true))
                .doOnUnsubscribe(() -> forceUpdateFlag.set(false))
                .map((x) -> createDataset())
                .subscribeOn(Schedulers.io()) // data loading/transforming on io scheduler
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ExpandableList>() {
                    @Override
                    protected void callOnNext(BaseProductsFragment view, ExpandableList data) {
                        listUpdates.onNext(data);
                    }
                });
    }

    private ExpandableList createDataset() {
        // Without a view there is no Context for strings, so null is returned, and the stream path
        // filters it out.
        BaseProductsFragment view = getView();
        if (view == null) {
            return null;
        }
        Context ctx = view.getContext();

        // foreign user
        if (session.isForeignUser()) {
            ExpandableList data = new ExpandableList();
            data.insert(createCardsNode(ctx));
            return data;
        }

        // common user
        ExpandableList data = new ExpandableList();

        // Finance, accounts and then the wallet, when it is available, are inserted in that order.
        // Corporate sessions stop after this, with no cards, deposits or loans.
        data.insert(createMyFinanceNode(ctx));
        data.insert(createAccountsNode(ctx));
        if (session.isWalletAvailable()) { // wallet
            data.insert(createWalletNode(ctx));
        }

        // corporate
        if (session.isCorporate()) { // corporate
            return data;
        }

        // Index 1 places cards right after the finance header. A non-corporate session with a
        // wallet therefore gets finance, cards, accounts, wallet, deposits, loans.
        data.insert(1, createCardsNode(ctx));
        data.insert(createDepositsNode(ctx));
        data.insert(createLoansNode(ctx));

        return data;
    }

    private Products.Header createMyFinanceNode(Context ctx) {
        Products.Header node = Products.newMyFinanceHeader();
        node.title = ctx.getString(R.string.products_header_finance);

        // Totals use the unfiltered accounts list, not the filtered one shown under the accounts
        // header.
        MyFinanceView.Data data = new FinanceCalculator().process(ctx, accounts, cards, deposits, rateConverter);
        node.insert(new Products.MyFinanceItem(data));
        // Finance starts collapsed on every build, and its state is never read from Store.
        node.setExpanded(false);

        return node;
    }

    private Products.Header createCardsNode(Context ctx) {
        Products.Header node = Products.newCardsHeader();
        node.title = ctx.getString(R.string.products_header_cards);

        // Expanded state is restored before items are added; the cards field must be non-null at
        // this point.
        restoreHeaderState(node);

        // An empty list gets a single placeholder item instead of card rows.
        if (cards.isEmpty()) {
            String text = ctx.getString(R.string.products_cards_empty);
            node.insert(new Products.EmptyItem(text));
        } else {
            for (Card card : cards) {
                node.insert(new Products.CardItem(card));
            }
        }

        return node;
    }

    private Products.Header createAccountsNode(Context ctx) {
        Products.Header node = Products.newAccountsHeader();
        node.title = ctx.getString(R.string.products_header_accounts);

        restoreHeaderState(node);

        // The empty text appears only when the unfiltered list is empty. If filtering removes
        // every account, the node holds just the open-account link, or nothing for corporate
        // sessions.
        if (accounts.isEmpty()) {
            String text = ctx.getString(R.string.products_accounts_empty);
            node.insert(new Products.EmptyItem(text));
        } else {
            // Loan and deposit accounts are skipped because they are not shown under this header.
            I.of(accounts)
                    .filter(it -> !"loan".equals(it.type))
                    .filter(it -> !"deposit".equals(it.type))
                    .filter(it -> {
                        //noinspection SimplifiableIfStatement
                        if (!it.cardAccount) {
                            return true;
                        }
                        // A card account with a null or empty card list is still listed.
                        if (it.cards == null || it.cards.isEmpty()) {
                            return true;
                        }
                        // A card account is hidden when any of its cards has the state Open,
                        // compared ignoring case. Example: an account whose only card is Blocked
                        // stays in the list.
                        return !I.of(it.cards).contains(c -> "Open".equalsIgnoreCase(c.state));
                    })
                    .map(it -> {
                        // Bonus accounts get their own item type, drawn by BonusAccountViewHolder.
                        if ("bonus".equals(it.type)) {
                            return new Products.BonusAccountItem(it);
                        } else {
                            return new Products.AccountItem(it);
                        }
                    })
                    .withEach(node::insert);
        }

        // Corporate sessions get no open-account link.
        if (!session.isCorporate()) {
            node.insert(createAccountOpenItem(ctx));
        }

        return node;
    }

    private Products.Header createWalletNode(Context ctx) {
        Products.Header node = Products.newWalletHeader();
        node.title = ctx.getString(R.string.products_header_wallet);

        restoreHeaderState(node);

        // The wallet node always holds one WalletItem built with null and false, and it has no
        // empty state.
        node.insert(new Products.WalletItem(null, false));

        return node;
    }

    private Products.Header createDepositsNode(Context ctx) {
        Products.Header node = Products.newDepositsHeader();
        node.title = ctx.getString(R.string.products_header_deposits);

        restoreHeaderState(node);

        if (deposits.isEmpty()) {
            String text = ctx.getString(R.string.products_deposits_empty);
            node.insert(new Products.EmptyItem(text));
        } else {
            for (Deposit deposit : deposits) {
                node.insert(new Products.DepositItem(deposit));
            }
        }

        // The deposit-opening link follows the deposits, or the empty text, on every build.
        node.insert(createDepositIssueItem(ctx));

        return node;
    }

    private TagNode createDepositIssueItem(Context ctx) {
        LinkView.Data data = new LinkView.Data();
        data.imageLinkId = R.drawable.ic_add_product;
        data.titleId = R.string.deposit_issue;
        // The intent is built on each list build, not when the link is tapped.
        data.intent = DepositSettingsActivity.getStartIntent(ctx);
        return new Products.LinkItem(data);
    }

    private TagNode createAccountOpenItem(Context ctx) {
        LinkView.Data data = new LinkView.Data();
        data.imageLinkId = R.drawable.ic_add_product;
        data.titleId = R.string.open_account_title;
        // Each build creates a new account-opening document, passing null to createDocument, and
        // wraps it in a DocumentActivity intent.
        data.intent = DocumentActivity.fromDocument(ctx, new AccountOpenSpec().createDocument(null));
        return new Products.LinkItem(data);
    }

    private Products.Header createLoansNode(Context ctx) {
        Products.Header node = Products.newLoansHeader();
        node.title = ctx.getString(R.string.products_header_loans);

        restoreHeaderState(node);

        if (loans.isEmpty()) {
            String text = ctx.getString(R.string.products_loans_empty);
            node.insert(new Products.EmptyItem(text));
        } else {
            for (Loan loan : loans) {
                node.insert(new Products.LoanItem(loan));
            }
        }

        if (!session.isCorporate()) {
            node.insert(new Products.LoanInfoItem());
        }

        return node;
    }

    /**
     * Returns the Subscription so the caller can cancel the request.
     */
    public Subscription suspendResumeCard(Card card, int pos) {
        // The comparison is case-sensitive: only a state of exactly Open requests suspension, and
        // any other state requests opening.
        final String newState = "Open".equals(card.state) ? "suspended" : "open";

        // Three calls run in sequence. The petition returns a document hash, the hash is
        // pre-signed with the session's sign method, and it is then signed with that method; the
        // pre-sign result itself is not read.
        return api.createCardLockingPetition(card.id, newState, null)
                .flatMap(hash ->
                        api.preSignDocument(hash, "card_locking_petition", session.getSignMethod())
                                .flatMap(c -> {
                                    SignDocumentRequest request = new SignDocumentRequest();
                                    request.document = new Document(hash, "card_locking_petition");
                                    request.signature = new Signature(session.getSignMethod(), null);

                                    return api.signDocument(request);
                                })
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    // The caller's card object is changed in place only after signing returns,
                    // before onCardStateUpdate receives pos. Open becomes Suspended, and any other
                    // state becomes Open.
                    if ("Open".equals(card.state)) {
                        card.state = "Suspended";
                    } else {
                        card.state = "Open";
                    }
                })
                .subscribe(new PmSub<Object>() {
                    @Override
                    protected void callOnNext(BaseProductsFragment view, Object s) {
                        view.onCardStateUpdate(pos);
                    }

                    @Override
                    protected void callOnError(BaseProductsFragment view, Throwable error, String errorMessage) {
                        // On failure the card keeps its old state, and the view gets the error
                        // text together with the position.
                        view.onCardStateChangeError(errorMessage, pos);
                    }
                });
    }
}
