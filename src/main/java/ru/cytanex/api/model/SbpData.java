/*
 * Holds one SBP operation read from the attributes of a single XML element, plus a few plain
 * fields that the XML mapping never touches. Every annotated field is an optional attribute. An
 * attribute missing from the input leaves its String null instead of failing the read. The static
 * constants are string codes kept alongside the data, and nothing in this class compares against
 * them. Java serialization carries every instance field, whether annotated or not.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class SbpData implements Serializable {

    public static final String C2B_SBP = "c2b_sbp";
    public static final String B2CCB = "B2CCB";
    public static final String C2BRFND = "C2BRFND";
    public static final String C2BPL = "C2BPL";
    public static final String C2BCBRFND = "C2BCBRFND";
    public static final String B2COTHR = "B2COTHR";

    public static final String C2C_SBP = "sbp";
    public static final String B2C_SBP = "b2c_sbp";
    public static final String B2B_SBP = "b2b_sbp";

    public static final String ME2ME = "sbp_me2me";

    public static final String SBP_C2G = "sbp_c2g";

    /**
     * These six fields carry no Simple XML annotation, so the XML reader and writer skip them;
     * they stay null after deserialization until other code assigns them.
     */
    public String redirectUrl;
    public String legalEntityId;
    public String payerIdValue;
    public String subscriptionPurpose;
    public String subscriptionServiceId;
    public String subscriptionServiceName;

    @Attribute(name = "sbp_ref_operation_id", required = false)
    public String sbpRefOperationId;

    @Attribute(name = "sbp_operation_id", required = false)
    public String sbpOperationId;

    @Attribute(name = "sbp_type", required = false)
    public String sbpType;

    @Attribute(name = "merchant_id", required = false)
    public String merchantId;

    @Attribute(name = "merchant_name", required = false)
    public String merchantName;

    @Attribute(name = "sbp_operation_status", required = false)
    public String sbpOperationStatus;

    @Attribute(name = "type_value", required = false)
    public String typeValue;

    @Attribute(name = "type_id", required = false)
    public String typeId;

    @Attribute(name = "message", required = false)
    public String message;

    @Attribute(name = "counterparty_name", required = false)
    public String counterpartyName;

    @Attribute(name = "counterparty_inn", required = false)
    public String counterpartyInn;

    @Attribute(name = "counterparty_bank_sbp_id", required = false)
    public String counterpartyBankSbpId;

    @Attribute(name = "counterparty_bank_name", required = false)
    public String counterpartyBankName;

    /**
     * The attribute name is camel case, unlike the snake_case names around it, so the XML must
     * spell it exactly refundScenario.
     */
    @Attribute(name = "refundScenario", required = false)
    public String refundScenario;

    @Attribute(name = "scenario", required = false)
    public String scenario;
}
