/*
 * Describes a tax setting. Type, percent and calculation kind are attributes and the element's
 * text is the body. Percent is a boxed Double and may be null.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class Nds implements Serializable {

    @Attribute(name = "type", required = false) public String type;
    @Attribute(name = "percent", required = false) public Double percent;
    @Attribute(name = "calc_kind", required = false) public String calcKind;
    @Text(required = false) public String body;

}
