package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A template group of the customer, listed beside the templates in payment_templates.
 */
@Root(name = "group")
public class TemplateGlobalGroup implements Serializable {

    @Attribute(name = "id", required = false)
    public String id;

    @Element(name = "name", required = false)
    public String name;
}
