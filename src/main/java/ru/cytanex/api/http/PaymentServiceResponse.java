/*
 * Reads a payment_service_request reply holding the filled fields, a hide_fields string and the
 * select fields.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.SelectField;

@Root(name = "payment_service_request")
public class PaymentServiceResponse extends HttpModel {
    /**
     * Both lists are wrapped, each in its own filled_fields or select_fields element with field
     * entries. Each list stays null when its wrapper is absent.
     */
    @ElementList(entry = "field", name = "filled_fields", required = false)
    public List<Field> filledFields;

    @Element(name = "hide_fields", required = false)
    public String hideFields;

    @ElementList(entry = "field", name = "select_fields", required = false)
    public List<SelectField> selectFields;
}
