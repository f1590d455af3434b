/*
 * Maps a region element with four optional string attributes, regionCode, offName, guid and
 * shortName, each null when absent.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root( name = "region" )
public class FiasRegion implements Serializable {

    @Attribute( name = "regionCode", required = false )
    public String regionCode;
    @Attribute( name = "offName", required = false )
    public String offName;
    @Attribute( name = "guid", required = false )
    public String guid;
    @Attribute( name = "shortName", required = false )
    public String shortName;

}
