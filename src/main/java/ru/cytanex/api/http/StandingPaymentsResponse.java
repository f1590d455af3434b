/*
 * Reads payment elements placed directly under standing_payments, with no wrapper, into a list
 * that is null when none arrive.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Payment;

@Root(name = "standing_payments")
public class StandingPaymentsResponse extends HttpModel {

    @ElementList(required = false, entry = "payment", inline = true)
    public List<Payment> payments;

}
