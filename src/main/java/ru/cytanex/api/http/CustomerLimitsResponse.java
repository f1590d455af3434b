/*
 * Reply under the customer_limits root that can carry limits in two shapes.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "customer_limits")
public class CustomerLimitsResponse extends HttpModel {
	/**
	 * Лимиты клиента
	 */
	@ElementList(entry = "limits", inline = true, required = false)
	public List<CustomerLimitType> types;

	/**
	 * Flat limit elements directly under the root, alongside the nested limits elements read into
	 * types.
	 */
	@ElementList(entry = "limit", inline = true, required = false)
	public List<CustomerLimit> limits;

}
