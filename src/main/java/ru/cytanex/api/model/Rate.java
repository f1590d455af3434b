package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Exchange rate between the from and to currencies. Whether value is meant per scale units cannot
 * be confirmed here, so callers should check the scale field before converting amounts.
 */
@Root
public class Rate implements Serializable {

    @Attribute(name = "date", required = false)
    public String date;

    @Attribute(name = "type", required = false)
    public String type;
    /**
     * Known values of the type attribute.
     */
    public static final String TYPE_SELL = "sell";
    public static final String TYPE_BUY = "buy";
    public static final String TYPE_CB = "cb";

    @Attribute(name = "from", required = false)
    public String from;

    @Attribute(name = "to", required = false)
    public String to;

    @Attribute(name = "value", required = false)
    public Double value;

    @Attribute(name = "scale", required = false)
    public Integer scale;

    /** denoted if rate is valid only for transfers between own accounts */
    @Attribute(name = "noncash", required = false)
    public Boolean noncash;

    /** rate change hint for client: 1 = up, 0 = < unchanged >, -1 = down */
    @Attribute(name = "trand", required = false)
    public Integer trand;

    /** special field denoting that rate is valid only inside some range of exchanged amount */
    @Attribute(name = "rangeCurrency", required = false)
    public String rangeCurrency;

    /**
     * Field names are lowercase while the XML names are camelCase; this works because the mapping
     * uses the explicit name. Both range limits may be null when no range applies.
     */
    @Attribute(name = "rangeMax", required = false)
    public Double rangemax;

    @Attribute(name = "rangeMin", required = false)
    public Double rangemin;

    @Attribute(name = "comment", required = false)
    public String comment;
}
