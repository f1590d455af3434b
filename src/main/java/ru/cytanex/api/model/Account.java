/*
 * Describes a bank account read from and written to XML: identifiers, balances, flags, cards,
 * attributes, tariff plan and bank, all optional. String constants give codes for state, kind and
 * type, and getTypeDescription turns six of the type codes into Russian labels. Identity rests on
 * the account number alone: equals, hashCode, toString and isEmpty all read number. toJson copies
 * a subset of fields into a map.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.http.AccountRequisitesResponse;

/**
 * Account object.
 * Class is used both for serialization and deserialization.
 *
 * !DO NOT RENAME OR MOVE THIS CLASS!
 */
@Root
public class Account implements Serializable {

    /**
     * State codes; the salary state and the salary type share the same string value.
     */
    public static final String STATE_OPEN = "open";
    public static final String STATE_CLOSED = "closed";
    public static final String STATE_PENDING = "pending";
    public static final String STATE_HIDDEN = "hidden";
    public static final String STATE_HIDDEN2 = "hidden2";
    public static final String STATE_INACTIVE = "inactive";
    public static final String STATE_SALARY = "salary";

    public static final String KIND_ACTIVE = "active";
    public static final String KIND_PASSIVE = "passive";

    /**
     * Type codes; getTypeDescription has labels for current, deposit, bonus, loan, broker and
     * salary, and returns null for the other seven.
     */
    public static final String TYPE_BONUS = "bonus";
    public static final String TYPE_BROKER = "broker";
    public static final String TYPE_CURRENT = "current";
    public static final String TYPE_DEPOSIT = "deposit";
    public static final String TYPE_LOAN = "loan";
    public static final String TYPE_METAL = "metal";
    public static final String TYPE_SALARY = "salary";
    public static final String TYPE_OUT_TRANSIT = "out-transit";
    public static final String TYPE_PAYMENT_AGENT = "payment-agent";
    public static final String TYPE_SERVICE_PROVIDER = "service-provider";
    public static final String TYPE_SPECIAL_TRANSIT = "special-transit";
    public static final String TYPE_TRANSIT = "transit";
    public static final String TYPE_CONVERSION = "conversion";

    @Attribute(name = "id", required = false)
    public String id;

    @Element(name = "name", required = false)
    public String name;

    @Attribute(name = "number", required = false)
    public String number;

    @Attribute(name = "iban", required = false)
    public String iban;

    /**
     * Cards come wrapped in a cards element, with one card entry each.
     */
    @ElementList(name = "cards", entry = "card", required = false)
    public List<Card> cards;

    @Attribute(name = "type", required = false)
    public String type;

    @Attribute(name = "agency_id", required = false)
    public String agencyId;

    @Attribute(name = "kind", required = false)
    public String kind;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Attribute(name = "balance", required = false)
    public Double balance;

    @Attribute(name = "balance_not_available", required = false)
    public Boolean balanceNotAvailable;

    @Attribute(name = "balance_rub", required = false)
    public Double balanceRub;

    @Attribute(name = "available_balance", required = false)
    public Double availableBalance;

    @Attribute(name = "avail_balance_rub", required = false)
    public Double availBalanceRub;

    @Attribute(name = "allow_in_payments", required = false)
    public Boolean allowInPayments;

    @Attribute(name = "allow_out_payments", required = false)
    public Boolean allowOutPayments;

    @Attribute(name = "default", required = false)
    public Boolean isDefault;

    @Element(name = "allowed_operations", required = false)
    public AllowedOperations allowedOperations;

    @Attribute(name = "state", required = false)
    public String state;

    @Attribute(name = "has_blockage", required = false)
    public Boolean hasBlockage;

    @Attribute(name = "has_registry", required = false)
    public Boolean hasRegistry;

    @Attribute(name = "has_registry2", required = false)
    public Boolean hasRegistry2;

    @Attribute(name = "card_account", required = false)
    public Boolean cardAccount;

    @Attribute(name = "branch_bic", required = false)
    public String branchBic;

    @Attribute(name = "overdraft", required = false)
    public Double overdraft;

    @Attribute(name = "has_virtual_cards", required = false)
    public Boolean hasVirtualCards;

    @Attribute(name = "has_credit_cards", required = false)
    public Boolean hasCreditCards;

    /**
     * Reuses the TariffPlan type nested in AccountRequisitesResponse, under the hyphenated element
     * name tariff-plan.
     */
    @Element(name = "tariff-plan", required = false)
    public AccountRequisitesResponse.TariffPlan tariffPlan;

    @ElementList(name = "attributes", entry = "attribute", required = false)
    public List<ProductAttribute> attributes;

    @Attribute(name = "access_mode", required = false)
    public String accessMode;

    @Attribute(name = "debit_holds", required = false)
    public Double debitHolds;

    @Attribute(name = "credit_holds", required = false)
    public Double creditHolds;

    @Attribute(name = "open_date", required = false)
    public String openDate;

    @Attribute(name = "contract_number", required = false)
    public String contractNumber;

    /**
     * Bank details come as a nested bank element holding BIC, name and correspondent accounts.
     */
    @Element(name = "bank", required = false)
    public Bank bank;

    @Attribute(name = "branch_id", required = false)
    public String branchId;

    /**
     * Switches on the string value, so type must not be null, because a null switch throws
     * NullPointerException; for example, loan gives Ссудный, while metal falls to default and
     * gives null.
     */
    public static String getTypeDescription(String type) {
        switch (type) {
            case TYPE_CURRENT: {
                return "Текущий";
            }
            case TYPE_DEPOSIT: {
                return "Депозитный";
            }
            case TYPE_BONUS: {
                return "Бонусный";
            }
            case TYPE_LOAN: {
                return "Ссудный";
            }
            case TYPE_BROKER: {
                return "Брокерский";
            }
            case TYPE_SALARY: {
                return "Зарплатный";
            }
            default:
                return null;
        }
    }

    /**
     * Prints only the number field, so two accounts with different names but the same number print
     * alike.
     */
    @Override
    public String toString() {
        return "Account{"
                + "number=" + number
                + '}';
    }

    public Account() { }

    /**
     * Sets only the number, which is enough for equals and hashCode to match another Account with
     * that number.
     */
    public Account(String number) {
        this.number = number;
    }

    /**
     * Two accounts are equal when their numbers are equal, whatever their other fields; hashCode
     * uses the same number, so the pair stays consistent in hash sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        return this == o
                || o instanceof Account && this.number.equals(((Account) o).number);
    }

    @Override
    public int hashCode() {
        return this.number.hashCode();
    }

    /**
     * True when number is null or the empty string; no other field is checked.
     */
    public boolean isEmpty() {
        return number == null || number.isEmpty();
    }

    /**
     * Copies 14 selected fields into a new map, keyed by the field names except isDefault, which
     * goes under defaultAccount. Null fields are still put as keys with null values, and fields
     * such as iban, cards and bank are left out.
     */
    public HashMap<String, Object> toJson() {
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("id", id);
        hashMap.put("name", name);
        hashMap.put("number", number);
        hashMap.put("currency", currency);
        hashMap.put("balance", balance);
        hashMap.put("availableBalance", availableBalance);
        hashMap.put("allowInPayments", allowInPayments);
        hashMap.put("allowOutPayments", allowOutPayments);
        hashMap.put("defaultAccount", isDefault);
        hashMap.put("state", state);
        hashMap.put("hasBlockage", hasBlockage);
        hashMap.put("hasRegistry", hasRegistry);
        hashMap.put("hasRegistry2", hasRegistry2);
        hashMap.put("type", type);

        return hashMap;
    }

    /**
     * Primitive flags default to false, so an operation whose attribute is missing reads as not
     * allowed.
     */
    @Root
    public static class AllowedOperations implements Serializable {

        @Attribute(name = "inpayment", required = false)
        public boolean inpayment = false;

        @Attribute(name = "self_payment", required = false)
        public boolean selfPayment = false;

        @Attribute(name = "payment", required = false)
        public boolean payment = false;

        @Attribute(name = "self_conv_payment", required = false)
        public boolean selfConvPayment = false;

        @Attribute(name = "conv_inpayment", required = false)
        public boolean convInPayment = false;

    }

}
