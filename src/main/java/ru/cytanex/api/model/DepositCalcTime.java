/*
 * One term choice in a deposit calculator, with its amount brackets read from inline amount
 * children. getTimeDays turns value and type into a day count and caches it. getTypeDescription
 * picks the Russian word for days or years that agrees with the number.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root( name = "time" )
public class DepositCalcTime implements Serializable {

    @Attribute( name = "value", required = false )
    public String value;
    @Attribute( name = "type", required = false )
    public String type; //days years months

    @ElementList( entry = "amount", inline = true, required = false )
    public List< DepositCalcAmount > amounts;

    /**
     * Cache for getTimeDays; null means not yet computed. Once set, it is not refreshed if value
     * or type change later.
     */
    private Integer daysTime = null;

    /**
     * Counts a year as 365 days and any type other than days or years, months included, as 30
     * days, so value 2 with type years gives 730. A null type gives 0, and so does a value that
     * parseInt rejects, including null.
     */
    public Integer getTimeDays() {
        if ( daysTime == null ) {
            if ( type == null ) {
                daysTime = 0;
            } else {
                try {
                    if ( "days".equalsIgnoreCase( type ) ) {
                        daysTime = Integer.parseInt( value );
                    } else if ( "years".equalsIgnoreCase( type ) ) {
                        daysTime = Integer.parseInt( value ) * 365;
                    } else {
                        daysTime = Integer.parseInt( value ) * 30;
                    }
                } catch ( NumberFormatException e ) {
                    daysTime = 0;
                }
            }
        }
        return daysTime;
    }

    public String getTypeDescription() {

        if ( type == null ) {
            return "";
        }

        // Matching here is case-sensitive, unlike in getTimeDays, so a type of Days falls to the
        // default branch.
        switch( type ) {
            case "days": {
                return getDesc( true, false );
            }

            case "years": {
                return getDesc( false, true );
            }

            default: {
                return getDesc( false, false );
            }

        }
    }

    /**
     * @param isDays значение дней
     * @param isYears значение лет
     */
    private String getDesc( boolean isDays, boolean isYears ) {
        if ( value == null ) {
            return isDays ? "дней" : ( isYears ? "лет" : "" );
        }

        int fullValue = 0;
        try {
            fullValue = Integer.parseInt( value );
        } catch ( NumberFormatException ignore ) {
            return isDays ? "дней" : "лет";
        }

        // Numbers 11 to 14 take the many-form even though their last digit is 1 to 4, so 12 gives
        // дней; otherwise the last digit decides: 21 gives день, 23 gives дня and 25 gives дней.
        // For other types these branches return an empty string.
        if ( fullValue >= 11 && fullValue <= 14 ) {
            return isDays ? "дней" : ( isYears ? "лет" : "" );
        }

        int value = fullValue % 10;
        if ( value == 1 ) {
            return isDays ? "день" : ( isYears ? "год" : "" );
        } else if ( value == 2 || value == 3 || value == 4 ) {
            return isDays ? "дня" : ( isYears ? "года" : "" );
        }
        return isDays ? "дней" : ( isYears ? "лет" : "" );
    }

}
