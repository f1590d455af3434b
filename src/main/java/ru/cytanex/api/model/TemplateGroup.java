package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The group a payment template sits in.
 */
@Root(name = "group")
public class TemplateGroup implements Serializable {

    @Attribute(name = "id", required = false)
    public String id;

    @Element(name = "name", required = false)
    public String name;
}
