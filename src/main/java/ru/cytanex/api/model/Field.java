package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A named value of a payment or petition: {@code <field name=".." label="..">value</field>}.
 */
@Root(name = "field")
public class Field implements Serializable {

    @Attribute(name = "name", required = false)
    public String name;

    /**
     * Caption to show beside the value; the bank sends it, requests leave it out.
     */
    @Attribute(name = "label", required = false)
    public String label;

    @Text(required = false)
    public String text;

    public Field() {
    }

    public Field(String name, String text) {
        this.name = name;
        this.text = text;
    }
}
