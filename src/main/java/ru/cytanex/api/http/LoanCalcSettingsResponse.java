/*
 * Maps a loan_calc_settings reply into nested holders. An optional loans element carries inline
 * loan settings, doc entries and one creditClaim block, whose purpose and secured object type
 * lists hold desc/value attribute pairs. Every part is optional, so any missing level stays null
 * and readers must check each step.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import ru.cytanex.api.model.LoanSettings;

@Root(name = "loan_calc_settings")
public class LoanCalcSettingsResponse extends HttpModel {
    @Element(name = "loans", required = false)
    public Loans loans;

    @Root
    public static class Loans {
        @ElementList(entry = "loan", inline = true, type=LoanSettings.class, name = "loans", required = false)
        public List<LoanSettings> loans;

        @ElementList(inline = true, type=Doc.class, entry = "doc", required = false)
        public List<Doc> docs;

        @Element(name = "creditClaim", type=CreditClaim.class, required = false)
        public CreditClaim creditClaim;
    }

    @Root
    public static class Doc {
        @Attribute(required = false)
        public String id;

        /**
         * Holds the body text of the doc element, while id comes from its attribute.
         */
        @Text(required = false)
        public String text;
    }

    @Root
    public static class CreditClaim{
        /**
         * Unlike the lists in Loans, these are wrapped, so their entries sit inside purposes and
         * securedObjectTypes elements.
         */
        @ElementList(entry = "purpose", name = "purposes", required = false)
        public List<Value> purposes;

        @ElementList(entry = "securedObjectType", name = "securedObjectTypes", required = false)
        public List<Value> securedObjectTypes;

        @Root
        public static class Value{
            @Attribute(required = false)
            public String desc;

            @Attribute(required = false)
            public String value;
        }
    }
}
