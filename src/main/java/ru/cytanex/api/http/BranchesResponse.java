/*
 * Reads branch entries listed inline under the root; if no branches appear, the list stays null.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Branch;

@Root
public class BranchesResponse extends HttpModel {

    @ElementList(entry = "branch", inline = true, required = false)
    public List<Branch> branches;
}
