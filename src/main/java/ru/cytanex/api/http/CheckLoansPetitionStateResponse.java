/*
 * Maps the check_loans_petition_state reply. Each petition entry inside the petitions wrapper
 * becomes a Petition: its amount and date come from attributes, and its state and state
 * description from child elements.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "check_loans_petition_state")
public class CheckLoansPetitionStateResponse extends HttpModel {

    /**
     * Left null when the petitions element is absent.
     */
    @ElementList(name = "petitions", entry = "petition", required = false)
    public List<Petition> petitions;

    @Root
    public static class Petition {
        @Attribute(name = "amount", required = false)
        public Double amount;

        @Attribute(name = "petitionDate", required = false)
        public String petitionDate;

        @Element(name = "state", required = false)
        public String state;

        @Element(name = "stateDesc", required = false)
        public String stateDesc;
    }
}
