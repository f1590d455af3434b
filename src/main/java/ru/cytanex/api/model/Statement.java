/*
 * Maps an account statement element: period and currency attributes, an optional ticket, account,
 * balance and totals, and a wrapped list of transactions. Each nested class maps one child
 * element. Every mapping is optional, so any part absent from the XML stays null. Amounts are
 * boxed Double values, so a missing figure can be told apart from zero. Dates are kept as raw
 * attribute strings and are not parsed here, so their format is whatever the XML supplies.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "statement")
public class Statement implements Serializable {

    @Element(name = "ticket", required = false)
    public String ticket;

    @Element(name = "account", required = false)
    public Account account;

    @Attribute(name = "start_date", required = false)
    public String startDate;

    @Attribute(name = "end_date", required = false)
    public String endDate;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Element(name = "balance", required = false)
    public Balance balance;

    @Element(name = "total", required = false)
    public Total total;

    /**
     * Expects a transactions wrapper holding transaction entries, each read with the Transaction
     * mapping below.
     */
    @ElementList(entry = "transaction", name = "transactions", required = false)
    public List<Transaction> transactions;

    @Root(name = "balance")
    public static class Balance implements Serializable {

        /**
         * Each figure and its _base twin are separate optional attributes; one may be present
         * without the other.
         */
        @Attribute(name = "opening", required = false)
        public Double opening;

        @Attribute(name = "closing", required = false)
        public Double closing;

        @Attribute(name = "opening_base", required = false)
        public Double openingBase;

        @Attribute(name = "closing_base", required = false)
        public Double closingBase;
    }

    @Root(name = "total")
    public static class Total implements Serializable {
        /**
         * Debit and credit are independent attributes; nothing here checks them against the
         * opening and closing balances.
         */
        @Attribute(name = "debit", required = false)
        public Double debit;

        @Attribute(name = "credit", required = false)
        public Double credit;

        @Attribute(name = "debit_base", required = false)
        public Double debitBase;

        @Attribute(name = "credit_base", required = false)
        public Double  creditBase;
    }

    @Root(name = "transaction")
    public static class Transaction implements Serializable {

        @Attribute(name = "number", required = false)
        public String number;

        @Attribute(name =  "date", required = false)
        public String date;

        @Attribute(name = "amount", required = false)
        public Double amount;

        @Attribute(name = "base_amount", required = false)
        public Double baseAmount;

        /**
         * Unlike the surrounding attributes, purpose is read from the text of a child element.
         */
        @Element(name = "purpose", required = false)
        public String purpose;

        @Attribute(name = "priority", required = false)
        public String priority;

        @Attribute(name =  "operation_type", required = false)
        public String operationType;

        @Attribute(name = "receipt_date", required = false)
        public String receiptDate;

        @Attribute(name =  "charge_date", required = false)
        public String chargeDate;

        @Attribute(name =  "bank_system_id", required = false)
        public String bankSystemId;

        @Attribute(name =  "uip", required = false)
        public String uip;


        /**
         * Holds only inn and kpp attributes; the field and its nested class both map the element
         * named account_owner.
         */
        @Element(name = "account_owner", required = false)
        public AccountOwner accountOwner;

        @Root(name = "account_owner")
        public static class AccountOwner implements Serializable {
            @Attribute(name = "inn", required = false)
            public String inn;

            @Attribute(name = "kpp", required = false)
            public String kpp;
        }


        @Element(name = "counterparty", required = false)
        public Counterparty counterparty;

        @Root(name = "counterparty")
        public static class Counterparty implements Serializable {
            /**
             * Name is a child element while inn and kpp are attributes, so a counterparty looks
             * like <counterparty inn="..." kpp="..."><name>...</name></counterparty>.
             */
            @Element(name = "name", required = false)
            public String name;

            @Attribute(name = "inn", required = false)
            public String inn;

            @Attribute(name = "kpp", required = false)
            public String kpp;

            @Element(name = "account", required = false)
            public Account account;
        }

        @Element(name = "bank", required = false)
        public Bank bank;

        @Element(name = "tax_info", required = false)
        public TaxInfo taxInfo;

    }
}
