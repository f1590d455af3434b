/*
 * Reply under the customer_info root carrying one optional customer element mapped to Customer.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Customer;

@Root(name = "customer_info")
public class CustomerInfoResponse extends HttpModel {
	/**
	 * Информация о клиенте
	 */
	@Element(name = "customer", required = false)
	public Customer customer;
}
