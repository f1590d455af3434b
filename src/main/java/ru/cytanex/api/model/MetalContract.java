/*
 * Holds a precious-metal contract with number, dates and comment attributes, plus the accounts
 * linked to it.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class MetalContract implements Serializable {

    @Attribute(name = "contract_number", required = false) public String contractNumber;
    @Attribute(name = "open_date", required = false) public String openDate;
    @Attribute(name = "end_date", required = false) public String endDate;
    @Attribute(name = "comment", required = false) public String comment;
    /**
     * The list is inline, so each Account appears as a direct "account" child with no wrapper
     * element. It stays null when there are none.
     */
    @ElementList(entry = "account", inline = true, required = false) public List<Account> accounts;

}
