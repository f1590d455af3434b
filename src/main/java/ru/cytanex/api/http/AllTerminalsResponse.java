/*
 * Reads all_terminals, where each terminal is an inline entry tagged object, not terminal,
 * directly under the root.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Terminal;

@Root(name = "all_terminals")
public class AllTerminalsResponse extends HttpModel {

    @ElementList(entry = "object", inline = true, required = false)
    public List<Terminal> terminals;
}
