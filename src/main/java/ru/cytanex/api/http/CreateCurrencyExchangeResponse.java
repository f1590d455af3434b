/*
 * Reads the create_currency_exchange reply, whose optional document element becomes a Document.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Document;

@Root(name = "create_currency_exchange")
public class CreateCurrencyExchangeResponse extends HttpModel {

    @Element(name = "document", required = false)
    public Document document;

}
