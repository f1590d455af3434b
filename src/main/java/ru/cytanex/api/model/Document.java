/*
 * Status record of a submitted document as read by Simple XML. Identity, type and dates are
 * attributes; state info, debit amount and fee are child elements; errors and additional info are
 * wrapped lists. Info groups name-and-text properties, and the string constants give type values.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@SuppressWarnings( "unused" )
@Root
public class Document implements Serializable {

    @Attribute( name = "id", required = false )
    public String id;
    @Attribute( name = "number", required = false )
    public String number;
    @Attribute( name = "state", required = false )
    public String state;
    @Element( name = "state_info", required = false )
    public String stateInfo;
    @Attribute( name = "type", required = false )
    public String type;
    @Attribute( name = "charge_date", required = false )
    public String chargeDate;
    /**
     * debitAmount is a boxed Double taken from element text, so it is null when the element is
     * missing.
     */
    @Element( name = "debit_amount", required = false )
    public Double debitAmount;
    @ElementList( name = "errors", entry = "error", required = false )
    public List< IsFrontApiError > errors;
    /**
     * Read from an additional_info wrapper; each info child holds its property elements inline,
     * with no further wrapper.
     */
    @ElementList( name = "additional_info", entry = "info", required = false )
    public List< Info > additionalInfo;
    @Attribute( name = "receipt_date", required = false )
    public String receiptDate;
    @Element( name = "fee", required = false )
    public Fee fee;
    @Attribute( name = "bank_system_id", required = false )
    public String bankSystemId;

    /**
     * Sets only id and type, leaving every other field null.
     */
    public Document( String id, String type ) {
        this.id = id;
        this.type = type;
    }

    public Document() {
    }

    @Root
    public static class Info implements Serializable {

        @ElementList( entry = "property", inline = true, required = false )
        public List< Property > properties;

    }

    @Root
    public static class Property implements Serializable {

        @Attribute( name = "name", required = false )
        public String name;
        /**
         * Unlike the other fields, this text value has no required = false, so Simple's default of
         * required applies to it.
         */
        @Text
        public String value;

    }

    public static final String PAYMENT = "payment";
    public static final String DEPOSIT_OPENING_PETITION = "deposit_opening_petition";
    public static final String CURRENCY_EXCHANGE_REQUEST = "currency_exchange_request";
    public static final String CARD_LIMIT = "card_limit";
    /**
     * This value is upper case while the other type constants are lower case, so a case-sensitive
     * comparison must use it exactly as written.
     */
    public static final String DEPOSIT_CLOSE_PETITION = "DEPOSIT_CLOSE_PETITION";
    public static final String CARD_LOCKING_PETITION = "card_locking_petition";
    public static final String PERIODIC_PAYMENT = "periodic_payment";
    public static final String CUSTOMER_MESSAGE = "customer_message";
    public static final String CHANGE_DOC_SIGN_TYPE = "change_doc_sign_type";
    public static final String CUSTOM_PETITION = "custom_petition";
    public static final String SBP_C2G = "sbp_c2g";
    public static final String SBP_PAY_ADD_WALLET = "sbp_pay_add_wallet";
    public static final String SBP_CREATE_SUBSCRIPTION = "sbp_create_subscription";
    public static final String SBP_EDIT_SUBSCRIPTION = "sbp_edit_subscription";
    public static final String B2C_SBP = "b2c_sbp";

}
