/*
 * Reads the saved CounterpartyGroup from the group element of the reply into counterpartyGroup,
 * which stays null if absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CounterpartyGroup;

@Root(name = "save_countreparty_group")
public class SaveCounterpartyGroupResponse extends HttpModel {

    @Element(required = false, name = "group")
    public CounterpartyGroup counterpartyGroup;

}
