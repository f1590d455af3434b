/*
 * Reads the required number element as an int, so a missing element makes reading fail.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "next_document_number")
public class NextDocumentNumberResponse extends HttpModel {
    @Element(name = "number")
    public int number;

    /**
     * Prints only the number, so 42 becomes "42".
     */
    @Override
    public String toString() {
        return String.valueOf(number);
    }
}
