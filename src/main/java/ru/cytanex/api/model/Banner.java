/*
 * Describes a banner read from XML: id, order and type attributes, title, text, url, display and
 * data elements, and a nested Image. Equality and hashing go by id alone.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class Banner implements Serializable {

    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "order", required = false)
    public Integer order;

    @Attribute(name = "type", required = false)
    public String type;

    @Element(name = "title", required = false)
    public String title;

    @Element(name = "text", required = false)
    public String text;

    @Element(name = "image", required = false)
    public Image image;

    @Element(name = "url", required = false)
    public String url;

    @Element(name = "display", required = false)
    public String display;

    @Element(name = "data", required = false)
    public String data;

    /**
     * Image keeps the url, MIME type and hash as attributes, and its element text in content.
     */
    @Root
    public static class Image implements Serializable {
        @Attribute(name = "url", required = false)
        public String url;

        /**
         * Binds the element's own character body, so inline content can sit next to the
         * attributes.
         */
        @Text(required = false)
        public String content;

        @Attribute(name = "mime_type", required = false)
        public String mimeType;

        @Attribute(name = "hash", required = false)
        public String hash;
    }

    /**
     * Banners with the same id are equal whatever their other fields; hashCode reads the same id
     * to stay consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        return this == o
                || o instanceof Banner && this.id.equals(((Banner) o).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

}
