/*
 * Reads banknotes_of_russia and keeps its optional content element as one string.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "banknotes_of_russia")
public class BanknotesResponse extends HttpModel {

    @Element(name = "content", required = false)
    public String content;
}
