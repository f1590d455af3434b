package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Describes a loan product setting. Its identity, type, currency and link are attributes, while
 * its name, description and target are child elements. It holds term options as a flat list of
 * time elements. Each time option carries its own list of amount bands with rate, factor and
 * flags, giving a two-level tree from product to term to amount range.
 */
@Root
public class LoanSettings implements Serializable {

    /**
     * These are string constants for the type attribute. Nothing in this class checks type against
     * them.
     */
    public static final String TYPE_ANNUITY = "annuity";
    public static final String TYPE_DIFFERENTIATED = "differentiated";

    @Attribute(name = "id", required = false) public String id;
    @Attribute(name = "type", required = false) public String type;
    @Attribute(name = "currency", required = false) public String currency;
    @Attribute(name = "link", required = false) public String link;

    @Element(name = "name", required = false) public String name;
    @Element(name = "desc", required = false) public String desc;
    @Element(name = "target", required = false) public String target;

    /**
     * With inline set to true, the time elements sit directly under the root with no wrapper
     * element. If none are present, times stays null.
     */
    @ElementList(entry = "time", inline = true, required = false)
    public List<Time> times;

    @Root
    public static class Time implements Serializable {

        /**
         * These are string constants for Time.type. The class itself does not enforce them.
         */
        public static final String TYPE_DAYS = "days";
        public static final String TYPE_MONTHS = "months";
        public static final String TYPE_YEARS = "years";

        @Attribute(name = "type", required = false) public String type;
        /**
         * value holds a single term length, while value-from and value-to hold a range. All are
         * boxed Integers, so any combination may be null.
         */
        @Attribute(name = "value", required = false) public Integer value;
        @Attribute(name = "value-from", required = false) public Integer valueFrom;
        @Attribute(name = "value-to", required = false) public Integer valueTo;

        /**
         * Amount bands are also inline, repeated as "amount" children of each time element.
         */
        @ElementList(entry = "amount", inline = true, required = false)
        public List<Amount> amounts;

        @Root
        public static class Amount implements Serializable {

            @Attribute(name = "min", required = false) public Double min;
            @Attribute(name = "max", required = false) public Double max;
            @Attribute(name = "rate", required = false) public Double rate;
            @Attribute(name = "factor", required = false) public Double factor;
            @Attribute(name = "doc_types", required = false) public String docTypes;
            @Attribute(name = "insurance", required = false) public Boolean insurance;
            @Attribute(name = "guarantee", required = false) public Boolean guarantee;
            /**
             * The hyphenated attribute name maps to repaymentRate. A non-integer value in the XML
             * would fail to convert to Integer.
             */
            @Attribute(name = "repayment-rate", required = false) public Integer repaymentRate;

        }

    }

}
