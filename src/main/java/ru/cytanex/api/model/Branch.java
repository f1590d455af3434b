/*
 * Maps a branch or division record from XML through Simple XML annotations. Bank identifiers
 * arrive as attributes, while the name and a nested reference with short and full names arrive as
 * child elements. Equality and hashing go by id alone.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Филиал/Подразделение
 */
@Root
public class Branch implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "inn", required = false)
    public String inn;

    @Attribute(name = "kpp", required = false)
    public String kpp;

    @Attribute(name = "bic", required = false)
    public String bic;

    @Attribute(name = "corr_account", required = false)
    public String corrAccount;

    @Element(name = "name", required = false)
    public String name;

    @Element(name = "reference", required = false)
    public Reference reference;

    /**
     * Two branches with the same id are equal whatever their other fields, and hashCode follows
     * that id, so id must be set before a Branch enters a hash set or map.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Branch && id.equals(((Branch)o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Root
    public static class Reference implements Serializable {

        @Element(name = "name", required = false)
        public String name;

        @Element(name = "full_name", required = false)
        public String fullName;
    }
}
