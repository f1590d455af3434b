package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One news item's text; content is HTML.
 */
@Root(name = "news_content")
public class NewsContentResponse extends HttpModel {

    @Element(name = "title", required = false)
    public String title;

    @Element(name = "content", required = false)
    public String content;

    @Element(name = "url", required = false)
    public String url;
}
