/*
 * Defines the tree nodes of the products list: header nodes for each section and item nodes that
 * each wrap one API model. Every node is a TagNode whose integer tag names its kind, taken from
 * the HEADER_ and ITEM_ constants, and the view holders read the display strings that item
 * constructors precompute with Format and related helpers. Headers hash by tag and items by their
 * model, so items wrapping equal models give equal hash codes.
 */
package ru.fenrivex.physical.ui.main.products;

import android.text.TextUtils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.data.MetalAccount;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.utils.CardUtils;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Format;
import ru.weldavel.cbrpm.Wallet;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;
import ru.cytanex.api.model.ProductAttribute;

import spike.utils.expandablelist.TagNode;

/**
 * List of wallets, cards, accounts
 */
@SuppressWarnings("WeakerAccess")
class Products {

    /**
     * Header tags are distinct bits from 1 to 128 and item tags distinct bits from 1 << 16 to 1 <<
     * 26, so no header tag equals an item tag; ITEM_EMPTY is -1 and equals none of them.
     */
    public static final int HEADER_MY_FINANCE = 1;
    public static final int HEADER_CARDS = 2;
    public static final int HEADER_ACCOUNTS = 4;
    public static final int HEADER_WALLET = 8;
    public static final int HEADER_DEPOSITS = 16;
    public static final int HEADER_METALS = 32;

    public static final int HEADER_LOANS = 64;
    public static final int HEADER_LOAN_CARDS = 128;

    public static final int ITEM_EMPTY = -1;
    public static final int ITEM_CARD = 1 << 17;
    public static final int ITEM_ACCOUNT = 1 << 18;
    public static final int ITEM_BONUS_ACCOUNT = 1 << 26;
    public static final int ITEM_LINK = 1 << 25;
    public static final int ITEM_WALLET = 1 << 19;
    public static final int ITEM_DEPOSIT = 1 << 20;
    public static final int ITEM_METAL = 1 << 21;
    public static final int ITEM_LOAN = 1 << 22;
    public static final int ITEM_LOAN_INFO = 1 << 23;
    public static final int ITEM_LOAN_CARD = 1 << 24;
    public static final int ITEM_MY_FINANCE = 1 << 16;

    /**
     * Each factory returns a new Header with only its tag set; title stays null until a caller
     * assigns it.
     */
    public static Header newMyFinanceHeader() {
        return new Header(HEADER_MY_FINANCE);
    }

    public static Header newCardsHeader() {
        return new Header(HEADER_CARDS);
    }

    public static Header newAccountsHeader() {
        return new Header(HEADER_ACCOUNTS);
    }

    public static Header newWalletHeader() {
        return new Header(HEADER_WALLET);
    }

    public static Header newDepositsHeader() {
        return new Header(HEADER_DEPOSITS);
    }

    public static Header newLoansHeader() {
        return new Header(HEADER_LOANS);
    }

    public static Header newLoanCardsHeader() {
        return new Header(HEADER_LOAN_CARDS);
    }

    public static Header newMetalHeader() {
        return new Header(HEADER_METALS);
    }

    /**
     * Empty list item
     */
    public static class EmptyItem extends TagNode<Integer> {

        public String text;

        public EmptyItem(String text) {
            super(Products.ITEM_EMPTY);
            this.text = text;
        }
    }


    /**
     * Tree node header
     */
    public static class Header extends TagNode<Integer> {

        public CharSequence title;

        public Header(int tag) {
            super(tag);
        }

        @Override
        public int hashCode() {
            // Two headers of the same section give the same hash code whatever their titles.
            return getTag();
        }
    }


    /**
     * Base list item
     */
    public abstract static class BaseItem<T> extends TagNode<Integer> {

        /**
         * API object model
         */
        protected final T model;

        public BaseItem(T model, int type) {
            super(type);
            this.model = model;
        }

        @Override
        public int hashCode() {
            // Delegates to the wrapped model, so model must be non-null here; WalletItem overrides
            // this for a missing wallet.
            return model.hashCode();
        }
    }

    /**
     * List item context
     */
    public static class MyFinanceItem extends BaseItem<MyFinanceView.Data> {

        /**
         * Same object as model, exposed publicly so MyFinanceViewHolder can pass it to
         * MyFinanceView.setData.
         */
        public MyFinanceView.Data data;

        public MyFinanceItem(MyFinanceView.Data data) {
            super(data, ITEM_MY_FINANCE);
            this.data = data;
        }
    }

    /**
     * List item context
     */
    public static class CardItem extends BaseItem<Card> {

        public String title;
        public String balance;
        public boolean manageable = false;
        public boolean active = false;
        public boolean blocked = false;
        public String pan;
        public String state;
        public int icon;
        public boolean foreign;

        public CardItem(Card card) {
            super(card, ITEM_CARD);
            this.pan = Format.cardPan(card);
            // foreign is set before update because update reads it to compute manageable.
            this.foreign = card.foreignCard;
            update();
            // The icon is chosen once, from the blocked flag update just computed; later update
            // calls refresh text and flags but leave icon as it is.
            if (blocked) {
                icon = R.drawable.ic_card_blocked;
            } else {
                icon = Drawables.getCardTypeIconSmall(card.type);
            }
        }

        /**
         * Recomputes the display fields from the current model. Example: state "Open" gives active
         * true, blocked false and manageable true unless foreign; a non-open state that
         * CardUtils.isUnlockable accepts gives blocked false and manageable true unless foreign;
         * any other state gives blocked true and manageable false.
         */
        public void update() {
            this.balance = Format.availableBalance(model);
            this.title = Format.cardName(model);
            this.active = "Open".equals(model.state);
            this.state = model.stateDescription;
            boolean unlockable = CardUtils.isUnlockable(model.state);
            this.blocked = !active && !unlockable;
            this.manageable = !foreign && (active || unlockable);
        }
    }

    /**
     * List item context
     */
    public static class AccountItem extends BaseItem<Account> {

        public String title;
        public String balance;
        public String number;

        public AccountItem(Account account) {
            super(account, ITEM_ACCOUNT);
            this.title = account.name;
            this.balance = Format.availableBalance(account);
            this.number = Format.accountNumber(account);
        }
    }

    /**
     * List item context
     */
    public static class BonusAccountItem extends BaseItem<Account> {

        public String balance;
        public float minPercent = 0.0f;
        public String minPercentFormatted = null;
        public float maxPercent = 0.0f;
        public String maxPercentFormatted = null;
        public float currentPercent = 0.0f;
        public String currentPercentFormatted = null;

        public BonusAccountItem(Account account) {
            super(account, ITEM_BONUS_ACCOUNT);

            balance = Format.balance(account);

            // Attributes are read in order and matched by lowercased name, so "CurrentPercent" and
            // "currentpercent" both match; if a name repeats, the last parsable value wins.
            if ((account.attributes != null) && !account.attributes.isEmpty()) {
                for (ProductAttribute at : account.attributes) {
                    try {
                        switch (at.name.toLowerCase()) {
                            case "currentpercent":
                                // Example: value "1.5" gives currentPercent 1.5 and
                                // currentPercentFormatted "1,5 %"; the text keeps the raw value,
                                // with only dots turned into commas.
                                currentPercent = Float.parseFloat(at.value);
                                currentPercentFormatted = at.value.replace(".", ",") + " %";
                                break;
                            case "maxpercent":
                                maxPercent = Float.parseFloat(at.value);
                                maxPercentFormatted = at.value.replace(".", ",") + " %";
                                break;
                            case "minpercent":
                                minPercent = Float.parseFloat(at.value);
                                minPercentFormatted = at.value.replace(".", ",") + " %";
                                break;
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }

        public String getTitle() {
            return model.name;
        }
    }

    /**
     * List item context
     */
    public static class LinkItem extends BaseItem<LinkView.Data> {

        public Integer titleId;
        public int image;
        public int endImage;
        public IDocumentSpec spec;
        public String impossibleToOpen;

        public LinkItem(LinkView.Data data) {
            super(data, Products.ITEM_LINK);
            // Sets the inherited ingnorable flag for every link node.
            ingnorable = true;
            // Fields are copied from Data at construction, so reassigning Data's fields later does
            // not reach this item; titleId must be non-null for LinkViewHolder's setText.
            titleId = data.titleId;
            image = data.imageLinkId;
            // -1, the Data default, tells LinkViewHolder to show no end icon.
            endImage = data.endImageLinkId;
            spec = data.spec;
            impossibleToOpen = data.impossibleToOpen;
        }
    }

    public static class LoanCardItem extends BaseItem<LoanCard> {

        public String title;
        public String restLimit;
        public String partialPaymentDate;
        public String partialPaymentAmount;

        public LoanCardItem(LoanCard card) {
            super(card, Products.ITEM_LOAN_CARD);
            // card.loan must be non-null; all four strings come from it, with both amounts
            // formatted in the loan's currency.
            this.title = card.loan.name;
            this.restLimit = Format.amount(card.loan.restLimit, card.loan.currency);
            this.partialPaymentDate = Format.toHumanDate(card.loan.partialDatePayment);
            this.partialPaymentAmount = Format.amount(card.loan.partialPayment, card.loan.currency);
        }

    }

    public static class LoanItem extends BaseItem<Loan> {

        public String title;
        public String restAmount;
        public String nextPaymentDate = null;
        public String nextPaymentAmount = null;

        public LoanItem(Loan loan) {
            super(loan, Products.ITEM_LOAN);
            this.title = loan.name;
            this.restAmount = Format.restAmount(loan);
            // Without a partial payment both next-payment fields stay null and LoanViewHolder
            // shows them empty.
            if (loan.partialPayment != null) {
                this.nextPaymentDate = Format.toHumanDate(loan.partialPayment.date);
                this.nextPaymentAmount = Format.amount(loan.partialPayment.amount, loan.partialPayment.currency);
            }
        }

    }

    /**
     * Carries only its tag and no model, so it extends TagNode directly and does not override
     * hashCode.
     */
    public static class LoanInfoItem extends TagNode<Integer> {

        public LoanInfoItem() {
            super(Products.ITEM_LOAN_INFO);
        }

    }
    /**
     * List item context
     */
    public static class MetalItem extends BaseItem<MetalAccount> {

        public String title;
        public String number;
        public String balance;

        public MetalItem(MetalAccount metalAccount) {
            super(metalAccount, ITEM_METAL);
            // Title, number and balance all come from the wrapped account field, not from the
            // metal account object itself.
            this.title = metalAccount.account.name;
            this.number = Format.accountNumber(metalAccount.account);
            this.balance = Format.availableBalance(metalAccount.account);
        }
    }

    /**
     * List item context
     */
    public static class DepositItem extends BaseItem<Deposit> {

        public String title;
        public String balance;
        public String date;
        public String rate;

        public DepositItem(Deposit deposit) {
            super(deposit, ITEM_DEPOSIT);
            this.title = deposit.name;
            this.balance = Format.balance(deposit);
            // A null or empty end date gives a fixed label for deposits without an end date;
            // otherwise the human-readable date is shown after a fixed prefix.
            if (TextUtils.isEmpty(deposit.endDate)) {
                this.date = "Бессрочный";
            } else {
                this.date = "до " + Format.toHumanDate(deposit.endDate);
            }
            this.rate = Format.percent(deposit.rate);
        }
    }

    /**
     * List item context
     */
    public static class WalletItem extends BaseItem<Wallet> {

        public String id;
        public String lastUpdateDate;
        public boolean walletLoaded;
        public String state;
        public String stateAsString;
        public String balance;

        public WalletItem(Wallet wallet, boolean walletLoaded) {
            super(wallet, ITEM_WALLET);
            this.walletLoaded = walletLoaded;
            // A null wallet is allowed: the item keeps walletLoaded and every display field stays
            // null.
            if (wallet == null) {
                return;
            }
            // Masks the id to its last four characters: "1234567890" becomes "*7890"; an id
            // shorter than four characters makes substring throw.
            this.id = "*" + wallet.id.substring(wallet.id.length() - 4);
            this.state = wallet.state;
            this.stateAsString = wallet.getStateAsString();
            // The balance is always formatted in RUB.
            this.balance = Format.amount(wallet.balance, "RUB");
            this.lastUpdateDate = Format.FORMAT_STANDARD_DATETIME.format(wallet.lastUpdateDate);
        }

        @Override
        public int hashCode() {
            // Returns -1 for a missing wallet so hashing the item does not dereference null.
            if (model == null) {
                return -1;
            }
            return model.hashCode();
        }
    }
}
