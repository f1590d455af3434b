/*
 * Base for templates read from XML: an id, an order, a name, a category, a Payment and an Icon.
 * Equality and hashing go by id, and natural ordering goes by order, so sorting a list puts lower
 * order values first.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public abstract class AbstractTemplate implements Serializable, Comparable<AbstractTemplate> {

    @Attribute(name = "id", required = false)
    public String id;

    /**
     * Starts at 0 and stays 0 when the order attribute is absent.
     */
    @Attribute(name = "order", required = false)
    public Integer order = 0;

    @Element(name = "name", required = false)
    public String name;

    @Element(name = "category", required = false)
    public String category_name;

    @Element(name = "payment", required = false)
    public Payment payment;

    @Element(name = "icon", required = false)
    public Icon icon;


    @Override
    public boolean equals(Object o) {
        return this == o
                || o instanceof AbstractTemplate && this.id.equals(((AbstractTemplate) o).id);
    }

    /**
     * A null id hashes to -1.
     */
    @Override
    public int hashCode() {
        return this.id == null ? -1 : this.id.hashCode();
    }

    /**
     * Ascending by order: with orders 3 and 5, Integer.compare returns a negative value, so the
     * template with 3 comes first.
     */
    @Override
    public int compareTo(AbstractTemplate abstractTemplate) {
        return Integer.compare(order, abstractTemplate.order);
    }

    @Element
    public static class Icon implements Serializable {

        @Attribute(name = "id", required = false)
        public String id;

        @Attribute(name = "hash", required = false)
        public String hash;

        @Attribute(name = "mime_type", required = false)
        public String mimeType;

        @Attribute(name = "url", required = false)
        public String url;

        @Element(name = "content", required = false)
        public String content;
    }

}
