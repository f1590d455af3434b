/*
 * Settings for a deposit calculator read by Simple XML, pairing display descriptions with the
 * options they describe. Each time child element becomes a DepositCalcTime.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root
public class DepositCalcSettings implements Serializable {
    @Attribute( name = "id" , required = false )
    public String id;
    @Attribute( name = "name" , required = false )
    public String name;
    /**
     * The XML attribute is type-id with a hyphen; the field name does not have to match it.
     */
    @Attribute( name = "type-id", required = false )
    public String typeId;
    @Attribute( name = "maxAvailableTime", required = false )
    public String maxAvailableTime;

    @Attribute( name = "sumDesc", required = false )
    public String sumDesc;//сумма депозита
    @Attribute( name = "link" , required = false )
    public String link;//Ссылка для перехода в условия депозита

    @Attribute( name = "capitalizationDesc", required = false )
    public String capitalizationDesc;
    @Attribute( name = "capitalization", required = false )
    public String capitalization;

    /**
     * replenishment, partialRemoval and preferentialTermination are primitive booleans, so a
     * missing attribute leaves each one false rather than null.
     */
    @Attribute( name = "replenishment", required = false )
    public boolean replenishment;//возможность пополниться
    @Attribute( name = "replenishmentDesc", required = false )
    public String replenishmentDesc;

    @Attribute( name = "partialRemoval", required = false )
    public boolean partialRemoval;
    @Attribute( name = "partialRemovalDesc", required = false )
    public String partialRemovalDesc;//частичное снятие

    @Attribute( name = "currency", required = false )
    public String currency;
    /**
     * Inline list: each time element sits directly under the root with no wrapper, and the field
     * stays null when there are none.
     */
    @ElementList( entry = "time", inline = true, required = false )
    public List< DepositCalcTime > times;

    @Attribute( name = "preferentialTermination", required = false )
    public boolean preferentialTermination;

}
