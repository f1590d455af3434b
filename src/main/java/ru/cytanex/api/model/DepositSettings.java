/*
 * Settings of a deposit product as read by Simple XML: optional attributes, a wrapped list of
 * currency strings, and a terms element describing durations. termless starts as false and keeps
 * that value when its element is missing.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root
public class DepositSettings implements Serializable {

    @Attribute( name = "id", required = false )
    public String id;
    @Attribute( name = "name", required = false )
    public String name;
    /**
     * Read from a currencies wrapper whose currency children each add their text as one string.
     */
    @ElementList( entry = "currency", name = "currencies", required = false )
    public List< String > currencies;
    @Attribute( name = "min_amount", required = false )
    public Double minAmount;
    @Attribute( name = "conditions_url", required = false )
    public String conditionsUrl;
    @Attribute( name = "percent_manageable", required = false )
    public Boolean percentManageable;
    @Attribute( name = "capital_manageable", required = false )
    public Boolean capitalManageable;
    @Attribute( name = "account_percent_creatable", required = false )
    public Boolean accountPercentCreatable;
    @Attribute( name = "account_capital_creatable", required = false )
    public Boolean accountCapitalCreatable;
    @Attribute( name = "method_percent", required = false )
    public String methodPercent;
    @Element( name = "terms", required = false )
    public Terms terms;
    @Element( name = "termless", required = false )
    public boolean termless = false;

    /**
     * Holds the terms element: min and max come from its attributes, and each term child placed
     * directly inside it adds one string to discret.
     */
    public static class Terms implements Serializable {

        @Attribute( name = "min", required = false )
        public Integer min;
        @Attribute( name = "max", required = false )
        public Integer max;
        @ElementList( entry = "term", inline = true, required = false )
        public List< String > discret;

    }

}
