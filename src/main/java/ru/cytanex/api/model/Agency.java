/*
 * Describes a bank agency read from XML: id, branch id, main flag, phone and card-issue flag as
 * attributes, address as an element, a nested Terminal under the object element, and a list of
 * rates.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Class is used both for serialization and deserialization.
 *
 * !DO NOT RENAME OR MOVE THIS CLASS!
 */
@Root
public class Agency implements Serializable {

    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "branch_id", required = false)
    public String branchId;

    @Attribute(name = "main", required = false)
    public Boolean main;

    @Element(name = "address", required = false)
    public String address;

    @Attribute(name = "phone", required = false)
    public String phone;

    @Element(name = "object", required = false)
    public Terminal object;

    /**
     * Rates arrive inside a rates wrapper with one rate entry each; the list stays null if the
     * wrapper is absent.
     */
    @ElementList(name = "rates", entry = "rate", required = false)
    public List<Rate> rates;

    @Attribute(name = "isIssueCard", required = false)
    public Boolean isIssueCard;

}
