/*
 * Collects inline invoice elements into InvoicePresented objects; the root element name follows
 * the library default because @Root gives no name.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.InvoicePresented;

@Root
public class InvoicePresentedResponse extends HttpModel {

	@ElementList(entry = "invoice", inline = true, required = false)
	public List<InvoicePresented> invoicePresentedList;

}
