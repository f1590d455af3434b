/*
 * Reads the Counterparty returned in the counterparty element of the reply; it stays null if
 * absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Counterparty;

@Root(name = "save_countreparty")
public class SaveCounterpartyResponse extends HttpModel {

    @Element(required = false, name = "counterparty")
    public Counterparty counterparty;

}
