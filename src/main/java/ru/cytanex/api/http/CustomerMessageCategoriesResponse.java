/*
 * Reply under the customer_message_categories root; each category element under the root becomes
 * one CustomerMessageCategory, and with none present, categories stays null.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CustomerMessageCategory;

@Root(name = "customer_message_categories")
public class CustomerMessageCategoriesResponse extends HttpModel {
	@ElementList(entry = "category", inline = true, required = false)
	public List<CustomerMessageCategory> categories;
}
