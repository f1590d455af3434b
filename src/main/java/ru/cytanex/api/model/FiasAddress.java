/*
 * Maps an address element with five optional string attributes: search, title, guid, postIndex and
 * code. Any of them may be null after reading.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root( name = "address" )
public class FiasAddress implements Serializable {

    @Attribute( name = "search", required = false )
    public String search;
    @Attribute( name = "title", required = false )
    public String title;
    @Attribute( name = "guid", required = false )
    public String guid;
    @Attribute( name = "postIndex", required = false )
    public String postIndex;
    @Attribute( name = "code", required = false )
    public String code;
}
