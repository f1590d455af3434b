/*
 * One amount bracket for a deposit calculator: min and max start at 0.0, so a missing attribute
 * reads as zero, while minBalance stays null and rate is kept as raw element text.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root
public class DepositCalcAmount implements Serializable {
    @Attribute( name = "min", required = false )
    public Double min = 0.0;
    @Attribute( name = "max", required = false )
    public Double max = 0.0;
    @Element( name = "rate", required = false )
    public String rate;
    @Attribute( name = "min_balance", required = false )
    public Double minBalance;
}
