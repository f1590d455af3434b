/*
 * Reads the corp_card_customers_representative reply into a list of Customer records, each with
 * Russian and English name parts, an identity document and contact data. Three views are built
 * over that list: id and Russian full name items, an id to English name map, and the id flagged as
 * the current relation. All three walk customers in reply order and need it to be present, since
 * none of them checks it for null.
 */
package ru.cytanex.api.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import ru.cytanex.api.model.TemplateControl;

@Root(name = "corp_card_customers_representative")
public class CorpCardCustomersRepresentativeResponse extends HttpModel {

    @ElementList(name = "customers", entry = "customer", required = false)
    public List<Customer> customers;

    /**
     * Builds one item per customer in list order, keyed by id and labelled with getRuName;
     * repeated ids give repeated items.
     */
    public List<TemplateControl.Item> getRuNames() {
        List<TemplateControl.Item> r = new ArrayList<>();

        for (Customer c : customers) {
            r.add(new TemplateControl.Item(c.id, c.getRuName()));
        }

        return r;
    }

    /**
     * A HashMap loses the order, and a repeated id keeps the English name of the last customer
     * carrying it.
     */
    public Map<String, String> getEnNames() {
        Map<String, String> r = new HashMap<>();

        for (Customer c : customers) {
            r.put(c.id, c.getEnName());
        }

        return r;
    }

    /**
     * Returns the id of the first customer whose current_relation attribute is true, or null when
     * none is; the null check avoids unboxing an absent attribute.
     */
    public String getCurrentRelated() {
        for (Customer c : customers) {
            if (c.currentRelation != null && c.currentRelation) {
                return c.id;
            }
        }

        return null;
    }

    /**
     * Contact data held as plain strings; the fact_ fields split the actual address into region,
     * city, street, house and flat.
     */
    @Root
    public static class PersonalData {
        @Element(name = "address", required = false)
        public String address;

        @Element(name = "mobile_phones", required = false)
        public String mobilePhones;

        @Element(name = "post_address", required = false)
        public String postAddress;

        @Element(name = "fact_region", required = false)
        public String factRegion;

        @Element(name = "fact_city", required = false)
        public String factCity;

        @Element(name = "fact_address", required = false)
        public String factAddress;

        @Element(name = "fact_street", required = false)
        public String factStreet;

        @Element(name = "fact_house", required = false)
        public String factHouse;

        @Element(name = "fact_flat", required = false)
        public String factFlat;
    }

    /**
     * The issuer's name is the element's text content, while the code and issue date sit in
     * attributes of the same element.
     */
    @Root
    public static class Issuer {
        @Attribute(name = "code", required = false)
        public String code;

        @Attribute(name = "issued_date", required = false)
        public String issueDate;

        @Text(required = false)
        public String issuerName;
    }

    @Root
    public static class IdentityDocument {
        @Attribute(name = "type", required = false)
        public String type;

        @Attribute(name = "serial", required = false)
        public String serial;

        @Attribute(name = "number", required = false)
        public String number;

        @Attribute(name = "description", required = false)
        public String description;

        @Element(name = "issued_by", required = false)
        public Issuer issuer;
    }

    @Root
    public static class RuEnPair {
        @Element(name = "ru", required = false)
        public String ru;

        @Element(name = "en", required = false)
        public String en;
    }

    @Root
    public static class Customer {
        @Attribute(name = "id", required = false)
        public String id;

        @Attribute(name = "gender", required = false)
        public String gender;

        /**
         * Boxed so that an absent attribute reads as null rather than false.
         */
        @Attribute(name = "current_relation", required = false)
        public Boolean currentRelation;

        @Element(name = "name_for_card", required = false)
        public String nameForCard;

        @Element(name = "last_name", required = false)
        public RuEnPair lastName;

        @Element(name = "first_name", required = false)
        public RuEnPair firstName;

        @Element(name = "middle_name", required = false)
        public RuEnPair middleName;

        @Element(name = "birth_date", required = false)
        public String birthDate;

        @Element(name = "birth_place", required = false)
        public String birthPlace;

        @Element(name = "identity_document", required = false)
        public IdentityDocument identityDocument;

        @Element(name = "personal_data", required = false)
        public PersonalData personalData;

        /**
         * Joins the last, first and middle names with single spaces. A missing part becomes an
         * empty string but keeps its separator, so with no last name and parts F and M the result
         * is ' F M'.
         */
        public String getRuName() {
            return String.format("%s %s %s",
                    (lastName != null) ? lastName.ru : "",
                    (firstName != null) ? firstName.ru : "",
                    (middleName != null) ? middleName.ru : "");
        }

        /**
         * Uses first name then last name and leaves out the middle name; with first F and last L
         * it yields 'F L'.
         */
        public String getEnName() {
            return String.format("%s %s",
                    (firstName != null) ? firstName.en : "",
                    (lastName != null) ? lastName.en : "");
        }
    }
}
