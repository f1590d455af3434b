/*
 * Reads the payment elements under the payments root.
 */
package ru.cytanex.api.http;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Payment;

@Root(name = "payments")
public class PaymentsResponse extends HttpModel {
    /**
     * Starts empty, so a reply with no payment elements yields an empty list, not null.
     */
    @ElementList(entry = "payment", inline = true, required = false)
    public List<Payment> payments = new ArrayList<>(0);
}
