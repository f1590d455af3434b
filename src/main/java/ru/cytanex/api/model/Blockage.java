/*
 * Describes a blockage as eleven optional string attributes: division number and date, kind, start
 * and end dates, type, amount, currency, reason, tax agency number and purpCode.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Class is used for serialization and deserialization.
 *
 * !DO NOT RENAME OR MOVE THIS CLASS!
 *
 * Blockage object
 */
@Root
public class Blockage implements Serializable {

    @Attribute(name = "divisionNumber", required = false)
    public String divisionNumber;

    @Attribute(name = "divisionDate", required = false)
    public String divisionDate;

    @Attribute(name = "kind", required = false)
    public String kind;

    /**
     * Attribute names in this class are camelCase, such as startDate, rather than the snake case
     * used in other models.
     */
    @Attribute(name = "startDate", required = false)
    public String startDate;

    @Attribute(name = "endDate", required = false)
    public String endDate;

    @Attribute(name = "type", required = false)
    public String type;

    /**
     * Amount is kept as text rather than as a Double, so any arithmetic on it needs parsing first.
     */
    @Attribute(name = "amount", required = false)
    public String amount;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Attribute(name = "reason", required = false)
    public String reason;

    @Attribute(name = "taxAgencyNumber", required = false)
    public String taxAgencyNumber;

    @Attribute(name = "purpCode", required = false)
    public String purpCode;

}
