/*
 * Reads the single optional content element of the bank_information reply as one string.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "bank_information")
public class BankInformationResponse extends HttpModel {

    @Element(name = "content", required = false)
    public String content;
}
