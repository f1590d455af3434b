/*
 * Binds a payment card from XML with Simple XML: card data, credit terms and flags arrive as
 * attributes, while holder, names, a balance and an inline list of accounts arrive as child
 * elements. The helper methods read this bound state. getMainAccount picks one account from the
 * list, and toJson merges that account with the card's own fields and balance currency into a flat
 * map. Equality and hashing rely on id alone, and the constants give English and Russian state
 * labels, kinds and identifier strings.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Card implements Serializable {
    /**
     * English state labels keep their exact spacing and case, such as "Open Domestic" beside
     * "Blocked customer", whose second word is lower case.
     */
    public static final String STATE_STOLEN = "Stolen";
    public static final String STATE_OPEN = "Open";
    public static final String STATE_DECLARED = "Declared";
    public static final String STATE_OPEN_DOMESTIC = "Open Domestic";
    public static final String STATE_RESTRICTED = "Restricted";
    public static final String STATE_BLOCKED = "Blocked";
    public static final String STATE_SUSPENDED = "Suspended";
    public static final String STATE_DEACTIVATED = "Deactivated";
    public static final String STATE_CLOSED = "Closed";
    public static final String STATE_VIP = "VIP";
    public static final String STATE_COMPROMISED = "Compromised";
    public static final String STATE_EXPIRED = "Expired";
    public static final String STATE_REFERAL = "Referal";
    public static final String STATE_LOST = "Lost";
    public static final String STATE_BLOCKED_PIN = "Blocked Pin";
    public static final String STATE_BLOCKED_CUSTOMER = "Blocked customer";
    public static final String STATE_DAMAGED = "Damaged";
    public static final String STATE_OTHER = "Other";
    public static final String STATE_UNKNOWN = "Unknown";

    /**
     * Russian labels form a separate set that does not pair one-to-one with the English one: only
     * this set has STATE_NOT_ASSIGNED_RUS, and only the English set has STATE_VIP.
     */
    public static final String STATE_OPEN_RUS = "Открыта";
    public static final String STATE_BLOCKED_RUS = "Заблокирована банком";
    public static final String STATE_BLOCKED_CUSTOMER_RUS = "Заблокирована по инициативе пользователя";
    public static final String STATE_STOLEN_RUS = "Украдена";
    public static final String STATE_COMPOMISED_RUS = "Скомпрометирована";
    public static final String STATE_EXPIRED_RUS = "Истек срок действия";
    public static final String STATE_CLOSED_RUS = "Закрыта";
    public static final String STATE_LOST_RUS = "Потеряна";
    public static final String STATE_NOT_ASSIGNED_RUS = "Не выдана";
    public static final String STATE_SUSPENDED_RUS = "Действие карты приостановлено";
    public static final String STATE_UNKNOWN_RUS = "Не известен";

    public static final String STATE_NOT_ACTIVE_RUS = "Не активна";
    public static final String STATE_NOT_ACTIVE_NEYVA_RUS = "Заказана";
    public static final String STATE_SUSPENDED_NEYVA_RUS = "Приостановлена";

    /**
     * Kind values are lower-case English except KIND_CUSTOMS, whose text is the phrase
     * isCustomsCard searches for inside type rather than kind.
     */
    public static final String KIND_DEBIT = "debit";
    public static final String KIND_CREDIT = "credit";
    public static final String KIND_CUSTOMS = "таможенная карта";
    public static final String TYPE_CITIZEN = "Карта горожанина";

    public static final String ID_FOREIGN_CARD = "foreign_card";
    public static final String ID_PAYEE_FOREIGN_CARD = "payee_foreign_card";

    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "pan", required = false)
    public String pan;

    @Attribute(name = "masked-pan", required = false)
    public String maskedPan;

    @Attribute(name = "valid_thru", required = false)
    public String validThru;

    @Attribute(name = "type", required = false)
    public String type;

    @Attribute(name = "kind", required = false)
    public String kind;

    @Attribute(name = "state", required = false)
    public String state;

    @Attribute(name = "state_description", required = false)
    public String stateDescription;

    @Attribute(name = "external_id", required = false)
    public String externalId;

    /**
     * Debt, rate and limit amounts are boxed Double, so an attribute left out of the XML stays
     * null rather than 0.0, and callers must check before unboxing.
     */
    @Attribute(name = "debt_overdue", required = false)
    public Double debtOverdue;

    @Attribute(name = "debt_grace_period", required = false)
    public Double debtGracePeriod;

    @Attribute(name = "debt", required = false)
    public Double debt;

    @Attribute(name = "debt_interest_all", required = false)
    public Double debtInterestAll;

    @Attribute(name = "debt_interest_to_pay", required = false)
    public Double debtInterestToPay;

    @Attribute(name = "debt_overdue_interest", required = false)
    public Double debtOverdueInterest;

    @Attribute(name = "rate", required = false)
    public Double rate;

    @Attribute(name = "grace_rate", required = false)
    public Double graceRate;

    @Attribute(name = "penalty", required = false)
    public Double penalty;

    @Attribute(name = "credit_limit", required = false)
    public Double creditLimit;

    @Attribute(name = "min_payment_term", required = false)
    public String minPaymentTerm;

    @Attribute(name = "grace_payment_term", required = false)
    public String gracePaymentTerm;

    @Attribute(name = "penalty_size", required = false)
    public Double penaltySize;

    @Attribute(name = "min_payment_amount", required = false)
    public Double minPaymentAmount;

    @Attribute(name = "grace_payment_amount", required = false)
    public Double gracePaymentAmount;

    @Attribute(name = "access_mode", required = false)
    public String accessMode;

    @Attribute(name = "main_account", required = false)
    public String mainAccount;

    /**
     * Binds only to an attribute spelled exactly reisue_available, so changing the annotation
     * value would leave this field null.
     */
    @Attribute(name = "reisue_available", required = false)
    public Boolean reisueAvailable;

    @Attribute(name = "pin_change_available", required = false)
    public Boolean pinChangeAvailable;

    @Attribute(name = "allowInPayments", required = false)
    public Boolean allowInPayments;

    @Attribute(name = "allowOutPayments", required = false)
    public Boolean allowOutPayments;

    @Attribute(name = "active", required = false)
    public Boolean active;

    @Attribute(name = "primary_card", required = false)
    public Boolean primaryCard;

    @Attribute(name = "pay_pass", required = false)
    public Boolean payPass;

    @Attribute(name = "bin", required = false)
    public String bin;

    @Attribute(name = "card_product", required = false)
    public String cardProduct;

    @Attribute(name = "foreign_card", required = false)
    public Boolean foreignCard;

    /**
     * Primitive boolean, unlike the boxed flags above, so a missing default_card attribute reads
     * as false and cannot be told apart from an explicit false; isEck below behaves the same way.
     */
    @Attribute(name = "default_card", required = false)
    public boolean defaultCard;

    @Attribute(name = "tradeTurnover", required = false)
    public Double tradeTurnover;

    @Attribute(name = "isEck", required = false)
    public boolean isEck;

    @Attribute(name = "most_active", required = false)
    public Boolean mostActive;

    @Attribute(name = "samsungDate", required = false)
    public String samsungDate;

    /**
     * Владелец карты.
     */
    @Element(name = "holder", required = false)
    public String holder;

    /**
     * Произвольное имя карты.
     */
    @Element(name = "custom_name", required = false)
    public String customName;

    @Element(name = "name", required = false)
    public String name;

    /**
     * Inline list, so account elements sit directly inside the card element with no wrapper; when
     * none are present the field can remain null, which getMainAccount checks first.
     */
    @ElementList(entry = "account", inline = true, required = false)
    public List<Account> accounts;

    /**
     * In toJson only the currency is taken from here; the balance figures come from the main
     * account instead.
     */
    @Element(name = "balance", required = false)
    public Balance balance;

    public Card() {

    }

    /**
     * Sets only id, which is all equals and hashCode use, so a Card built this way can serve as a
     * lookup key.
     */
    public Card(final String id) {
        this.id = id;
    }

    /**
     * Cards are equal when their ids match, regardless of pan or any other field; id must be
     * non-null on this object because it is dereferenced.
     */
    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof Card && id.equals(((Card) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Card{" +
                "id='" + id + '\'' +
                ", pan='" + pan + '\'' +
                ", maskedPan='" + maskedPan + '\'' +
                '}';
    }

    /**
     * Only type is lower-cased before the search, so a type of "Таможенная карта МИР" matches, and
     * a null type gives false; kind is never consulted.
     */
    public boolean isCustomsCard() {
        return type != null && type.toLowerCase().contains("таможенная карта");
    }

    /**
     * Returns null when there are no accounts, the first account when mainAccount is null or
     * empty, and otherwise the first account whose number equals mainAccount, or null if none
     * does. Example: with accounts numbered "1" and "2", mainAccount "2" gives the second account
     * and mainAccount "3" gives null.
     */
    public Account getMainAccount() {
        return (accounts == null || accounts.isEmpty())
                ? null
                : (mainAccount == null || mainAccount.isEmpty())
                ? accounts.get(0)
                : (accounts.stream().filter(a -> mainAccount.equals(a.number)).findFirst().orElse(null));
    }

    /**
     * True only when id, pan and maskedPan are each null or empty, so a card with just maskedPan
     * set is not empty.
     */
    public boolean isEmpty() {
        return (id==null||id.isEmpty()) && (pan==null||pan.isEmpty()) && (maskedPan==null||maskedPan.isEmpty());
    }

    /**
     * Builds a flat map for JSON output. type, balance and the account from getMainAccount must
     * all be non-null here, since each is dereferenced.
     */
    public HashMap<String, Object> toJson() {
        final HashMap<String, Object> result = new HashMap<>();
        Account account = getMainAccount();
        // type is split on single spaces into brand and level, so "VISA Gold" gives brand "VISA"
        // and level "Gold", and "VISA Classic Debit" drops its third word.
        String[] strings = type.split(" ");

        result.put("id", id);
        result.put("name", name);
        result.put("number", account.number);
        result.put("currency", balance.currency);
        result.put("balance", account.balance);
        result.put("availableBalance", account.availableBalance);
        result.put("allowInPayments", allowInPayments);
        result.put("allowOutPayments", allowOutPayments);
        // Always false for cards, whatever defaultCard holds.
        result.put("defaultAccount", false);

        result.put("state", state);
        result.put("pan", pan);
        result.put("cardholderName", holder);
        result.put("expDate", validThru);
        result.put("brand", strings.length > 0 ? strings[0] : null);
        result.put("level", strings.length > 1 ? strings[1] : null);
        return result;
    }

    /**
     * Read from a card's balance element; amount and holdAmount are boxed, so missing attributes
     * stay null.
     */
    public static class Balance implements Serializable {

        @Attribute(name = "amount", required = false)
        public Double amount;

        @Attribute(name = "currency", required = false)
        public String currency;

        @Attribute(name = "hold_amount", required = false)
        public Double holdAmount;
    }
}
