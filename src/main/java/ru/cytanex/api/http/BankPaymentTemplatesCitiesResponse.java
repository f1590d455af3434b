/*
 * Reads bank_payment_templates_cities, whose city entries appear inline directly under the root
 * tag.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.City;

@Root(name = "bank_payment_templates_cities")
public class BankPaymentTemplatesCitiesResponse extends HttpModel {

    @ElementList(entry = "city", inline = true, required = false)
    public List<City> cities;
}
