/*
 * Maps the account_blockage XML reply onto fields through Simple XML annotations: an optional
 * status text, the account, and a list of blockage entries wrapped in a blockages element.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Blockage;

@Root(name = "account_blockage")
public class AccountBlockageResponse extends HttpModel {

    @Element(name = "status", required = false)
    public String status;

    @Element(name = "account", required = false)
    public Account account;

    @ElementList(entry = "blockage", name = "blockages", required = false)
    public List<Blockage> blockages;

}
