/*
 * Reads the counterparty_groups reply, where group entries are wrapped in a groups element; the
 * list is null when that wrapper is absent.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CounterpartyGroup;

@Root(name = "counterparty_groups")
public class CounterpartyGroupsResponse extends HttpModel {

    @ElementList(name = "groups", entry = "group", required = false)
    public List<CounterpartyGroup> groups;

}
