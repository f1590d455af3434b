/*
 * Model of one deposit read by Simple XML. Most values are optional attributes and a few are child
 * elements; absent ones stay null, except the two primitive offline flags, which stay false.
 * Equality and hashing use only the account string, so two deposits with the same account count as
 * one entry in a set or as one map key. toJson copies a fixed subset of fields into a new map
 * under camel-case keys and keeps nulls as values.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.HashMap;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root
public class Deposit implements Serializable {

    /**
     * These are plain strings, so any check of state against them with equals is an exact,
     * case-sensitive match.
     */
    public static final String STATE_OPEN = "open";
    public static final String STATE_CLOSED = "closed";
    public static final String STATE_CANCELLED = "cancelled";
    public static final String STATE_TERMINATED = "terminated";
    public static final String STATE_PENDING = "pending";

    /**
     * Single-letter product code strings; productCode holds the raw string read from the
     * product_code attribute.
     */
    public static final String PRODUCT_CODE_M = "M";
    public static final String PRODUCT_CODE_K = "K";

    @Attribute( name = "id", required = false )
    public String id;
    @Attribute( name = "account", required = false )
    public String account;
    @Attribute( name = "product_code", required = false )
    public String productCode;
    @Attribute( name = "bank_system_id", required = false )
    public String bankSystemId;
    @Attribute( name = "branch_id", required = false )
    public String branchId;
    /**
     * balance, minBalance, rate and openingBalance are boxed Doubles, so an absent attribute reads
     * as null, and unboxing one in arithmetic would throw NullPointerException.
     */
    @Attribute( name = "balance", required = false )
    public Double balance;
    @Attribute( name = "currency", required = false )
    public String currency;
    @Attribute( name = "min_balance", required = false )
    public Double minBalance;
    @Attribute( name = "duration", required = false )
    public String duration;
    @Attribute( name = "auto_prolongation", required = false )
    public Boolean autoProlongation;
    @Attribute( name = "state", required = false )
    public String state;
    @Attribute( name = "state_description", required = false )
    public String stateDescription;
    @Attribute( name = "rate", required = false )
    public Double rate;
    @Attribute( name = "percent_accrued", required = false )
    public String percentAccrued;
    @Attribute( name = "percent_paid", required = false )
    public String percentPaid;
    @Attribute( name = "allow_in_payments", required = false )
    public Boolean allowInPayments;
    @Attribute( name = "allow_out_payments", required = false )
    public Boolean allowOutPayments;
    @Attribute( name = "open_date", required = false )
    public String openDate;
    @Attribute( name = "end_date", required = false )
    public String endDate;
    @Attribute( name = "return_date", required = false )
    public String returnDate;
    @Attribute( name = "opening_balance", required = false )
    public Double openingBalance;
    @Attribute( name = "allow_in_payments_period", required = false )
    public String allowInPaymentsPeriod;
    @Attribute( name = "allow_out_payments_period", required = false )
    public String allowOutPaymentsPeriod;
    @Attribute( name = "percent_manageable", required = false )
    public Boolean percentManageable;
    @Attribute( name = "capital_manageable", required = false )
    public Boolean capitalManageable;
    @Attribute( name = "close_account", required = false )
    public String closeAccount;
    @Attribute( name = "percent_paid_period", required = false )
    public String percentPaidPeriod;
    @Attribute( name = "access_mode", required = false )
    public String accessMode;
    @Attribute( name = "percent_account", required = false )
    public String percentAccount;
    @Attribute( name = "custom_name", required = false )
    public String customName;
    @Attribute( name = "date_possibility_to_debit", required = false )
    public String datePossibilityToDebit;
    @Element( name = "comment", required = false )
    public String comment;
    /**
     * The element is named percentPeriod while the field is lower-cased percentperiod; only the
     * annotation name has to match the XML.
     */
    @Element( name = "percentPeriod", required = false )
    public PercentPeriod percentperiod;
    @Element( name = "name", required = false )
    public String name;
    @Element( name = "amount", required = false )
    public Amount amount;
    /**
     * termless is a boxed Boolean read from a child element's text, so it is null when that
     * element is absent.
     */
    @Element( name = "termless", required = false )
    public Boolean termless;
    /**
     * Read from a link child element, not from an attribute named after the field.
     */
    @Element( name = "link", required = false )
    public String conditionsLink;
    /**
     * Primitive booleans: when the attribute is missing, these keep Java's default of false
     * instead of null, unlike the Boolean flags above.
     */
    @Attribute( name = "offline", required = false )
    public boolean offline;
    @Attribute( name = "offline_allow_out_payments", required = false )
    public boolean offlineAllowOutPayments;
    @Attribute( name = "contract_number", required = false )
    public String contractNumber;
    @Attribute( name = "contract_date", required = false )
    public String contractDate;
    @Attribute( name = "allowed_close", required = false )
    public Boolean allowedClose;
    @Attribute( name = "prolongation", required = false )
    public String prolongation;

    /**
     * Two deposits are equal when their account strings match. A null account matches only another
     * null account.
     */
    @Override
    public boolean equals( Object o ) {
        return this == o || o instanceof Deposit && (account == null ? ((Deposit) o).account == null : account.equals(((Deposit) o).account));
    }

    /**
     * Kept consistent with equals by hashing account alone. A null account hashes to 0.
     */
    @Override
    public int hashCode() {
        return account == null ? 0 : account.hashCode();
    }

    /**
     * Builds a new HashMap on every call, so a caller can change the map without touching the
     * deposit. It has 17 keys, and a null field becomes a null value under its key, which HashMap
     * allows.
     */
    public HashMap< String, Object > toJson() {
        HashMap< String, Object > jsonObject = new HashMap<>();
        jsonObject.put( "name", name );
        jsonObject.put( "currency", currency );
        jsonObject.put( "balance", balance );
        jsonObject.put( "allowInPayments", allowInPayments );
        jsonObject.put( "allowOutPayments", allowOutPayments );
        jsonObject.put( "state", state );
        // openDate is stored twice, under startDate here and under openDate further down, so both
        // keys always hold the same value.
        jsonObject.put( "startDate", openDate );
        jsonObject.put( "endDate", endDate );
        jsonObject.put( "rate", rate );
        jsonObject.put( "bankSystemId", bankSystemId );
        jsonObject.put( "autoProlongation", autoProlongation );
        jsonObject.put( "percentPaidPeriod", percentPaidPeriod );
        jsonObject.put( "contractNumber", contractNumber );
        jsonObject.put( "openDate", openDate );
        jsonObject.put( "minBalance", minBalance );
        jsonObject.put( "duration", duration );
        jsonObject.put( "openingBalance", openingBalance );
        return jsonObject;
    }
}
