/*
 * Reads the counterparties reply. Inline entries mean each counterparty element sits directly
 * under the root, with no wrapper element.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Counterparty;

@Root(name = "counterparties")
public class CounterpartiesResponse extends HttpModel {

    @ElementList(entry = "counterparty", inline = true, required = false)
    public List<Counterparty> counterparties;

}
