/*
 * Reads object elements sitting directly under terminal_in_rectangle, with no wrapper, as Terminal
 * items; the list stays null when none arrive.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Terminal;

@Root(name = "terminal_in_rectangle")
public class TerminalInRectangleResponse extends HttpModel {

    @ElementList(entry = "object", inline = true, required = false)
    public List<Terminal> terminals;

}
