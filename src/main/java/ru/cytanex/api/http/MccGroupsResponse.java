/*
 * Collects the group elements under the mcc_groups root into a list of MccGroup, which is null
 * when the reply has none.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.MccGroup;

@Root(name = "mcc_groups")
public class MccGroupsResponse extends HttpModel {
    @ElementList(entry = "group", inline = true, required = false)
    public List<MccGroup> groups;
}
