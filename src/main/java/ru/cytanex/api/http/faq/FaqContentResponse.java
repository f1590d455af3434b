/*
 * Maps the faq_content root to a response with one optional question element and one optional text
 * element, each null when absent.
 */
package ru.cytanex.api.http.faq;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.http.HttpModel;
import ru.cytanex.api.model.Question;

@Root(name = "faq_content")
public class FaqContentResponse extends HttpModel {

    @Element(name = "question", required = false)
    public Question question;

    @Element(name = "text", required = false)
    public String text;
}
