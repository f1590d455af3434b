package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Counterparty group; save_counterparty_group answers with the id the bank gave it.
 */
@Root(name = "group")
public class CounterpartyGroup implements Serializable {

    @Attribute(name = "id", required = false)
    public String id;

    @Element(name = "name", required = false)
    public String name;
}
