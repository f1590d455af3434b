/*
 * Maps tax payment details as optional string attributes, each null when the XML omits it; none of
 * the codes are validated or converted here.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class TaxInfo implements Serializable {

    /**
     * Kept as a String so codes such as 01 keep their leading zero, which a numeric type would
     * drop.
     */
    @Attribute(name = "status", required = false)
    public String status;// == «01», «02», «03» или «04»

    @Attribute(name = "payment_type", required = false)
    public String paymentType;

    @Attribute(name = "kbk", required = false)
    public String kbk; // КБК

    @Attribute(name = "okato", required = false)
    public String okato; // ОКАТО

    /**
     * Period and document date stay raw strings; no format is checked or parsed here.
     */
    @Attribute(name = "period", required = false)
    public String period; // Налоговый период

    @Attribute(name = "document_number", required = false)
    public String documentNumber; // Номер налогового документа

    @Attribute(name = "document_date", required = false)
    public String documentDate; // Дата налогового документа

    @Attribute(name = "reason_code", required = false)
    public String reasonCode; // Показатель основания платежа
}
