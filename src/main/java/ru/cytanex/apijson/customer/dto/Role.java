/*
 * Gson-mapped role with a name, a code, an invoice-photo flag and nested per-product card
 * settings, which are queried through isProductEnabled. That method maps a product-type string
 * constant to its CardSettings section and returns that section's enabled flag. Every nested
 * section and flag starts initialized, so a role built in code reports every product as disabled.
 */
package ru.cytanex.apijson.customer.dto;

import com.google.gson.annotations.SerializedName;

public class Role {

    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
    /**
     * Initialized here so that isProductEnabled can reach the nested sections when the JSON leaves
     * out cardSettings; Gson keeps field initializer values for keys that are missing.
     */
    @SerializedName("cardSettings")
    public CardSettings cardSettings = new CardSettings();
    /**
     * Boxed, so this is null when the key is missing.
     */
    @SerializedName("invoicePhotoEnabled")
    public Boolean invoicePhotoEnabled;

    /**
     * These are the product-type keys that isProductEnabled accepts. The names differ from the
     * CardSettings fields: TYPE_LOANS reads credits, and TYPE_LOAN_CARDS reads creditCards.
     */
    public static final String TYPE_DEPOSITS = "deposits";
    public static final String TYPE_LOANS = "loans";
    public static final String TYPE_LOAN_CARDS = "loan_cards";
    public static final String TYPE_DEBIT_CARDS = "debit_cards";
    public static final String TYPE_CURRENCY_EXCHANGE = "currency_exchange";
    public static final String TYPE_INVESTMENTS = "investments";

    /**
     * Returns one product's enabled flag. For example, "loans" reads cardSettings.credits.enabled,
     * which gives false if that section was missing from the JSON. Null and unknown types both
     * return false. The Boolean is unboxed on return, so the chosen section and its enabled value
     * must not be null.
     */
    public boolean isProductEnabled(String productType) {
        // This check must come before the switch, because a switch on a null String throws
        // NullPointerException.
        if (productType == null) {
            return false;
        }
        switch (productType) {
            case TYPE_DEPOSITS:
                return cardSettings.deposits.enabled;
            case TYPE_LOANS:
                return cardSettings.credits.enabled;
            case TYPE_LOAN_CARDS:
                return cardSettings.creditCards.enabled;
            case TYPE_DEBIT_CARDS:
                return cardSettings.debitCards.enabled;
            case TYPE_CURRENCY_EXCHANGE:
                return cardSettings.currencyExchange.enabled;
            case TYPE_INVESTMENTS:
                return cardSettings.investments.enabled;
            default:
                return false;
        }
    }

    /**
     * Groups the per-product sections. Each field defaults to a new object whose flag is false, so
     * partial JSON leaves every other product disabled. Only investments is public; the other
     * sections are package-private.
     */
    public static class CardSettings {

        @SerializedName("credits")
        Credits credits = new Credits();
        @SerializedName("deposits")
        Deposits deposits = new Deposits();
        @SerializedName("debitCards")
        DebitCards debitCards = new DebitCards();
        @SerializedName("creditCards")
        CreditCards creditCards = new CreditCards();
        @SerializedName("currencyExchange")
        CurrencyExchange currencyExchange = new CurrencyExchange();
        @SerializedName("investments")
        public Investments investments = new Investments();

        /**
         * Every section class has the same shape: one boxed enabled flag that defaults to false
         * when the key is missing.
         */
        public static class Credits {
            @SerializedName("enabled")
            Boolean enabled = false;
        }

        public static class Deposits {
            @SerializedName("enabled")
            Boolean enabled = false;
        }

        public static class DebitCards {
            @SerializedName("enabled")
            Boolean enabled = false;
        }

        public static class CreditCards {
            @SerializedName("enabled")
            Boolean enabled = false;
        }

        public static class CurrencyExchange {
            @SerializedName("enabled")
            Boolean enabled = false;
        }

        public static class Investments {
            @SerializedName("enabled")
            Boolean enabled = false;
        }
    }
}
