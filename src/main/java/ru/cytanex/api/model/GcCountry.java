/*
 * Maps a country with code, name and updateDate attributes and two city lists. Both lists use city
 * entries but sit under different wrappers, cities and cities_ex, so Simple keeps them apart.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root
public class GcCountry implements Serializable {

    @Attribute( name = "code", required = false )
    public String code;
    @Attribute( name = "name", required = false )
    public String name;
    @Attribute( name = "updateDate", required = false )
    public String updatedate;
    @ElementList( name = "cities", entry = "city", required = false )
    public List< GcCity > cities;
    @ElementList( name = "cities_ex", entry = "city", required = false )
    public List< GcCity > citiesEx;

}
