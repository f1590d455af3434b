/*
 * Holds one invoice as read from or written to XML by the Simple XML framework. Every attribute,
 * the message element and the item list are optional, so any of them may be null after parsing.
 * All amounts, dates and tax values stay as the raw attribute strings, and nothing here parses
 * them into numbers or dates. Identity for equals and hashCode comes from the id attribute alone.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class InvoicePresented implements Serializable {

    /**
     * equals and hashCode depend only on this field. Two invoices with a null id are treated as
     * equal.
     */
    @Attribute(name = "id", required = false) public String id;
    @Attribute(name = "customer", required = false) public String customerId;
    @Attribute(name = "number", required = false) public String number;
    @Attribute(name = "invoice_date", required = false) public String invoiceDate;
    @Attribute(name = "end_date", required = false) public String endDate;
    @Attribute(name = "payer_name", required = false) public String payerName;
    @Attribute(name = "payer_inn", required = false) public String payerInn;
    @Attribute(name = "payee_name", required = false) public String payeeName;
    @Attribute(name = "payee_inn", required = false) public String payeeInn;
    @Attribute(name = "payee_account_number", required = false) public String payeeAccountNumber;
    @Attribute(name = "payee_bank_name", required = false) public String payeeBankName;
    @Attribute(name = "payee_bank_bik", required = false) public String payeeBankBik;
    @Attribute(name = "payee_bank_corr", required = false) public String payeeBankCorr;
    @Attribute(name = "total_amount", required = false) public String totalAmount;
    @Attribute(name = "nds_string", required = false) public String ndsString;
    @Attribute(name = "nds_type", required = false) public String ndsType;
    @Attribute(name = "nds", required = false) public String ndsValue;
    @Attribute(name = "doc_state", required = false) public String state;
    @Attribute(name = "sent_date", required = false) public String sentDate;
    @Attribute(name = "payer_type", required = false) public String payer_Type;

    /**
     * Nested element carrying the outgoing message: signature, emails and subject as attributes
     * and the body as text.
     */
    @Element(name = "msg", required = false) public InvoiceMessage msg;
    /**
     * This list is not inline, so the items sit inside an "items" wrapper element, one "item"
     * child each. When the wrapper is absent the field stays null rather than becoming an empty
     * list.
     */
    @ElementList(entry = "item", name = "items", required = false) public List<InvoiceItem> fields;

    /**
     * These are primitive booleans, so they read false when the attribute is missing and can never
     * be null, unlike the string fields.
     */
    @Attribute(name = "sent_by_isfront", required = false)
    public boolean sentByIsfront = false;
    @Attribute(name = "sent_by_api", required = false)
    public boolean sentByApi = false;

    @Element
    public static class InvoiceMessage implements Serializable {

        @Attribute(name = "signature", required = false) public String signature;
        @Attribute(name = "emails", required = false) public String emails;
        @Attribute(name = "subject", required = false) public String subject;
        @Text(required = false) public String body;

    }

    /**
     * Used only as the "item" entry of the items list. Every value, including price, quantity and
     * amount, is kept as a string.
     */
    public static class InvoiceItem implements Serializable {

        @Attribute(name = "product", required = false) public String product;
        @Attribute(name = "amount", required = false) public String amount;
        @Attribute(name = "quantity", required = false) public String quantity;
        @Attribute(name = "number", required = false) public String number;
        @Attribute(name = "price", required = false) public String price;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing the runtime class, rather than using instanceof, means a subclass instance
        // never equals an InvoicePresented with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        InvoicePresented that = (InvoicePresented) o;
        // This compares ids null-safely. Two non-null ids match only by string equality.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals, where all null-id invoices are equal.
        return id != null ? id.hashCode() : 0;
    }

}
