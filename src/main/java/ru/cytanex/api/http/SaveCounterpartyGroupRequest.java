/*
 * Request for save_counterparty_group that carries one CounterpartyGroup under a group element;
 * the mapping lets that group be null.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CounterpartyGroup;

@Root(name = "save_counterparty_group")
public class SaveCounterpartyGroupRequest extends HttpModel {

    @Element(required = false, name = "group")
    public CounterpartyGroup group;

}
