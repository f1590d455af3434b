/*
 * Reads the create_customer_message reply; its customer_message element is read into a Document,
 * not a CustomerMessage.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Document;

@Root(name = "create_customer_message")
public class CreateCustomerMessageResponse extends HttpModel {

    @Element(name = "customer_message", required = false)
    public Document customerMessage;

}
