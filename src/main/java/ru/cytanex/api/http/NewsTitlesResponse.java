/*
 * Collects the news elements directly under the reply root into a list of News, which is null if
 * there are none.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.News;

@Root
public class NewsTitlesResponse extends HttpModel {
    @ElementList(entry = "news", inline = true, required = false)
    public List<News> news;
}
