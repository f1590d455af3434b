/*
 * Reads each object element under the reply root as a Terminal, in order; the list stays null when
 * none are present.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Terminal;

@Root()
public class NearestTerminalsResponse extends HttpModel {
    @ElementList(entry = "object", inline = true, required = false)
    public List<Terminal> terminals;
}
