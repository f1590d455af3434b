/*
 * Request for save_counterparty carrying one Counterparty under a counterparty element; the
 * element is optional.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Counterparty;

@Root(name = "save_counterparty")
public class SaveCounterpartyRequest extends HttpModel {

    @Element(required = false, name = "counterparty")
    public Counterparty counterparty;

}
