/*
 * Binds a bank customer from XML with Simple XML. Identifiers, tax data, flags, relation type,
 * contacts and most direct-related-customer values are attributes, while names, gender and a
 * relation holding product codes are child elements. Constants spell out customer types and
 * relation types as plain strings. Equality and hashing go by id and fall back to object identity
 * when id is null, so customers read without an id never collide in sets.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Customer implements Serializable {
    /**
     * Customer types are lower-case strings; TYPE_PHYSICAL and TYPE_CORPORATE equal the
     * Counterparty constants of the same names.
     */
    public static final String TYPE_PHYSICAL = "physical";
    public static final String TYPE_CORPORATE = "corporate";
    public static final String TYPE_SOLOTRADER = "solotrader";
    public static final String TYPE_NOT_CUSTOMER = "not_customer";
    public static final String TYPE_UNKNOWN = "unknown";
    public static final String TYPE_ALL = "all";

    /**
     * Relation types are upper case: NONE, READONLY, TRANSPORT and NO_ACCESS, plus ten numbered
     * signature levels from FIRST_SIGNATURE to TENTH_SIGNATURE.
     */
    public static final String RELATION_TYPE_NONE = "NONE";
    public static final String RELATION_TYPE_READONLY = "READONLY";
    public static final String RELATION_TYPE_FIRST_SIGNATURE = "FIRST_SIGNATURE";
    public static final String RELATION_TYPE_SECOND_SIGNATURE = "SECOND_SIGNATURE";
    public static final String RELATION_TYPE_THIRD_SIGNATURE = "THIRD_SIGNATURE";
    public static final String RELATION_TYPE_FOURTH_SIGNATURE = "FOURTH_SIGNATURE";
    public static final String RELATION_TYPE_FIFTH_SIGNATURE = "FIFTH_SIGNATURE";
    public static final String RELATION_TYPE_SIXTH_SIGNATURE = "SIXTH_SIGNATURE";
    public static final String RELATION_TYPE_SEVENTH_SIGNATURE = "SEVENTH_SIGNATURE";
    public static final String RELATION_TYPE_EIGHTH_SIGNATURE = "EIGHTH_SIGNATURE";
    public static final String RELATION_TYPE_NINETH_SIGNATURE = "NINETH_SIGNATURE";
    public static final String RELATION_TYPE_TENTH_SIGNATURE = "TENTH_SIGNATURE";
    public static final String RELATION_TYPE_TRANSPORT = "TRANSPORT";
    public static final String RELATION_TYPE_NO_ACCESS = "NO_ACCESS";

    /**
     * Read from the relation element, whose only content is a products child with mp and vo
     * attributes kept as raw strings.
     */
    @Root
    public static class Relation implements Serializable {
        @Root
        public static class Products implements Serializable {
            @Attribute(name = "mp", required = false)
            public String mp;

            @Attribute(name = "vo", required = false)
            public String vo;
        }

        @Element(name = "products", required = false)
        public Products products;
    }

    /**
     * Boxed Long, so it is null when the attribute is missing; equals and hashCode then use identity.
     */
    @Attribute(name = "id", required = false)
    public Long id;

    @Attribute(name = "inn", required = false)
    public String inn;

    @Attribute(name = "okpo", required = false)
    public String okpo;

    /**
     * kpp is a single attribute value, while kppList comes from a kpp_list wrapper with one kpp
     * element per entry; the two are bound independently.
     */
    @Attribute(name = "kpp", required = false)
    public String kpp;

    @ElementList(entry = "kpp", name = "kpp_list", required = false)
    public List<String> kppList;

    /**
     * bank_system_id
     */
    @Attribute(name = "bank_system_id", required = false)
    public String bankSystemId;

    /**
     * Признак, что клиент ЮЛ
     */
    @Attribute(name = "is_corporate", required = false)
    public Boolean isCorporate;

    /**
     * признак резидентности
     */
    @Attribute(name = "is_resident", required = false)
    public Boolean isResident;

    @Element(name = "name", required = false)
    public String name;

    @Element(name = "short_name", required = false)
    public String shortName;

    @Element(name = "mvz", required = false)
    public String mvz;

    /**
     * Field genger binds to the gender element; the annotation name, not the field name, decides
     * the binding.
     */
    @Element(name = "gender", required = false)
    public String genger;

    @Element(name = "relation", required = false)
    public Relation relation;

    /**
     * Тип отношения к клиенту
     */
    @Attribute(name = "relation_type", required = false)
    public String relationType;

    /**
     * Boxed Integer, so it is null when the attribute is absent rather than 0.
     */
    @Attribute(name = "signatures_count", required = false)
    public Integer signaturesCount;

    /**
     * телефоны
     */
    @Attribute(name = "phones", required = false)
    public String phones;

    /**
     * Direct related customer data is split: id, phone and bank system id are attributes, while
     * name and email are child elements.
     */
    @Attribute(name = "direct_related_customer_id", required = false)
    public String directRelatedCustomerId;

    @Element(name = "direct_related_customer_name", required = false)
    public String directRelatedCustomerName;

    @Attribute(name = "direct_related_customer_phone", required = false)
    public String directRelatedCustomerPhone;

    @Element(name = "direct_related_customer_email", required = false)
    public String directRelatedCustomerEmail;

    @Attribute(name = "direct_related_customer_bank_system_id", required = false)
    public String directRelatedCustomerBankSystemId;

    /**
     * ip
     */
    @Attribute(name = "remote_ip", required = false)
    public String remoteIp;

    /**
     * Тип клиента
     */
    @Attribute(name = "type", required = false)
    public String type;

    /**
     * СНИЛС
     */
    @Attribute(name = "snils", required = false)
    public String snils;

    public Customer() {
    }

    /**
     * Autoboxes the primitive argument into id, so customers built here always have a non-null id
     * and take part in value equality.
     */
    public Customer(final long customerId) {
        this.id = customerId;
    }

    /**
     * Long.equals compares values, so an id of 1000 read into two separate Long objects still
     * matches.
     */
    @Override
    public boolean equals(final Object o) {
        // Equality by id alone; a customer whose id is null is equal only to itself.
        return this == o || o instanceof Customer && id != null && id.equals(((Customer) o).id);
    }

    /**
     * For id 42, Long.hashCode gives 42, the same for every Customer with that id.
     */
    @Override
    public int hashCode() {
        // Matches equals; uses the identity hash when id is null.
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }
}
