/*
 * Builds a payment_service_request carrying a session id and a request element with a payment type
 * id, a first flag and inline field entries.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Field;

@Root(name = "payment_service_request")
public class PaymentServiceRequest extends HttpModel {
    /**
     * Every element and attribute in this class is required, so request, session id, payment type
     * id and fields must be non-null before writing.
     */
    @Element(name = "request")
    public Request request;

    @Element(name = "session_id")
    public String sessionId;

    @Root
    public static class Request {
        @Attribute(name = "payment-type-id")
        public String paymentTypeId;

        @Attribute(name = "first")
        public boolean first = true;

        @ElementList(inline = true, entry = "field")
        public List<Field> fields;
    }
}
