/*
 * Carries the create_customer_message request: a session id and a CustomerMessage, both optional
 * child elements, set directly since there is no Builder.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CustomerMessage;

@Root(name = "create_customer_message")
public class CreateCustomerMessageRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "customer_message", required = false)
    public CustomerMessage customerMessage;

}
