package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A news title from news_titles (or the JSON news list); the content is fetched apart, by id.
 */
@Root(name = "news")
public class News implements Serializable {

    @Attribute(name = "id", required = false)
    public Long id;

    @Attribute(name = "date", required = false)
    public String date;

    @Attribute(name = "viewed", required = false)
    public boolean viewed;

    /**
     * A nagging news item counts as read only once the user confirms it.
     */
    @Attribute(name = "nag", required = false)
    public boolean nag;

    @Element(name = "title", required = false)
    public String title;

    @Element(name = "description", required = false)
    public String description;

    @Element(name = "url", required = false)
    public String url;
}
