/*
 * Reads an agencies reply; agency entries appear directly under the root because the list is
 * inline.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Agency;

@Root(name = "agencies")
public class AgenciesResponse extends HttpModel {

    @ElementList(entry = "agency", inline = true, required = false)
    public List<Agency> agencies;
}
