/*
 * Describes a file attached to a message, with its metadata as attributes and its content in a
 * child element's text.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class MessageAttachment implements Serializable {

    @Attribute(name = "id", required = false) public String id;
    @Attribute(name = "filename", required = false) public String filename;
    @Attribute(name = "mime_type", required = false) public String mimeType;
    /**
     * The size is a boxed Integer, so it is null when absent.
     */
    @Attribute(name = "size", required = false) public Integer size;

    /**
     * The content is carried as element text in a String. Any encoding of binary data is left to
     * the caller.
     */
    @Element(name = "content", required = false) public String content;

}
