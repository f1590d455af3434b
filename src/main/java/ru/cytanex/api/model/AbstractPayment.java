/*
 * Holds the fields shared by payment subclasses: payer, payee and tax details as child elements,
 * and date, uin, amount, currency and type codes as XML attributes, all optional.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public abstract class AbstractPayment implements Serializable {

    @Attribute(name = "date", required = false)
    public String date;

    @Attribute(name = "uin", required = false)
    public String uin;

    @Element(name = "payer", required = false)
    public Payer payer;

    @Element(name = "tax_info", required = false)
    public TaxInfo taxInfo;

    @Element(name = "payee", required = false)
    public Payee payee;

    /**
     * Amount is a Double attribute; because it is not required, it stays null when the attribute
     * is missing.
     */
    @Attribute(name = "amount", required = false)
    public Double amount;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Attribute(name = "type_code", required = false)
    public String typeCode;

    @Attribute(name = "income_kind", required = false)
    public String incomeKind;

    @Attribute(name = "for_self_employed", required = false)
    public String forSelfEmployed;

    @Element(name = "purpose", required = false)
    public String purpose;

}
