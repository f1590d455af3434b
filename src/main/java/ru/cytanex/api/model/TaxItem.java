/*
 * Maps one key and value pair: the key comes from an attribute and the value from the element's
 * text.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class TaxItem implements Serializable {

    @Attribute(name = "key", required = false)
    public String key;

    @Text(required = false)
    public String value;

}
