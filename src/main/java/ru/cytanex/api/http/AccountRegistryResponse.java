/*
 * Deserializes an account_registry reply. The registry and account numbers come from attributes on
 * the root tag, the status from a child element, and the rows from a transactions wrapper of
 * transaction entries. All mappings are optional, so any absent part stays null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Counterparty;

@Root(name = "account_registry")
public class AccountRegistryResponse extends HttpModel {

    /**
     * Not inline, so the transaction tags must sit inside a transactions element; with no such
     * wrapper the list stays null rather than empty.
     */
    @ElementList(name = "transactions", entry = "transaction", required = false)
    public List<Transaction> transactions;
    @Element(name = "status", required = false)
    public String status;
    @Attribute(name = "registryNumber", required = false)
    public String registryNumber;
    @Attribute(name = "accountNumber", required = false)
    public String accountNumber;

    /**
     * Parties and purpose are child elements, and every other value is an attribute on the
     * transaction tag. Attribute names mix underscores and hyphens and must match the XML exactly.
     */
    @Root(name = "transaction")
    public static class Transaction implements Serializable {
        @Element(name = "account_owner", required = false)
        public Counterparty accountOwner;
        @Element(name = "counterparty", required = false)
        public Counterparty counterparty;
        @Element(name = "purpose", required = false)
        public String purpose;


        @Attribute(name = "number", required = false)
        public String number;
        @Attribute(name = "currency", required = false)
        public String currency;
        /**
         * Amounts map to boxed Double, so a missing attribute gives null, not 0.0, and unboxing it
         * throws.
         */
        @Attribute(name = "base_amount", required = false)
        public Double baseAmount;
        @Attribute(name = "amount", required = false)
        public Double amount;
        @Attribute(name = "bank_system_id", required = false)
        public String bankSystemId;
        @Attribute(name = "rest-amount", required = false)
        public Double restAmount;
        @Attribute(name = "commission", required = false)
        public Double commission;
        @Attribute(name = "priority", required = false)
        public String priority;
        @Attribute(name = "operation-type", required = false)
        public String operationType;
        @Attribute(name = "registry-number", required = false)
        public String registryNumber;
        /**
         * Dates stay raw strings; nothing here parses or checks their format.
         */
        @Attribute(name = "due-date", required = false)
        public String dueDate;
        @Attribute(name = "external-charge-date", required = false)
        public String externalChargeDate;
        @Attribute(name = "charge_date", required = false)
        public String chargeDate;
        @Attribute(name = "receipt-date", required = false)
        public String receiptDate;
        @Attribute(name = "date", required = false)
        public String date;

    }

}
