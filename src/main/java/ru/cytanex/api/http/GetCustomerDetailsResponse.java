/*
 * Reply to get_customer_details, exposing the customer_details element as a CustomerDetails
 * object, or null when it is absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CustomerDetails;

@Root(name = "get_customer_details")
public class GetCustomerDetailsResponse extends HttpModel {

	@Element(name = "customer_details", required = false)
	public CustomerDetails customerDetails;
}
