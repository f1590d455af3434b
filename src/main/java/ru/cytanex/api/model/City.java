package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A city of the bank's payment templates; its id selects them in bank_payment_templates.
 */
@Root(name = "city")
public class City implements Serializable {

    @Attribute(name = "id", required = false)
    public String id;

    @Element(name = "name", required = false)
    public String name;
}
