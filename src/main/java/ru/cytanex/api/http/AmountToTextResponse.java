/*
 * Reads amount_to_text, whose required string element holds the text; toString returns that text
 * directly.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "amount_to_text")
public class AmountToTextResponse extends HttpModel {

    @Element(name = "string")
    public String amountAsString;

    @Override
    public String toString() {
        return amountAsString;
    }
}
