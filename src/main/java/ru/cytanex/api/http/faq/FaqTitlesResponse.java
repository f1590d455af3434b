/*
 * Maps the faq_titles root to a list of Question objects, read from question children that sit
 * directly under the root with no wrapper.
 */
package ru.cytanex.api.http.faq;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.http.HttpModel;
import ru.cytanex.api.model.Question;

@Root(name = "faq_titles")
public class FaqTitlesResponse extends HttpModel {

    @ElementList(name = "", entry = "question", inline = true, required = false)
    public List<Question> questions;
}
