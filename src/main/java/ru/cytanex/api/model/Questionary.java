/*
 * Maps a questionary element: id, title and date are optional attributes, while link is read from
 * a child element's text; absent parts leave fields null.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Questionary implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "title", required = false)
    public String title;

    @Attribute(name = "date", required = false)
    public String date;

    @Element(name = "link", required = false)
    public String link;
}
