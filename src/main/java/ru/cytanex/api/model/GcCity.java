/*
 * Maps a city with optional id, name and tarifSchema attributes and a wrapped list of currencies.
 * Each Currency takes the element's text plus letter and digit codes from attributes.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@SuppressWarnings( "unused" )
@Root
public class GcCity implements Serializable {

    @Attribute( name = "id", required = false )
    public String id;
    @Attribute( name = "name", required = false )
    public String name;
    @Attribute( name = "tarifSchema", required = false )
    public String tarifschema;
    @ElementList( name = "currencies", entry = "currency", required = false )
    public List< Currency > currencies;

    @Root
    public static class Currency implements Serializable {
        @Text( required = false )
        public String text;

        /**
         * The XML attribute is spelled leter_code and must match the incoming data exactly; only
         * the field is named letterCode.
         */
        @Attribute( name = "leter_code", required = false )
        public String letterCode;

        @Attribute( name = "digit_code", required = false )
        public String digitCode;
    }

}
