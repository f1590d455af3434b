/*
 * Reply with a root named after the class, listing customer_message elements directly under it,
 * each mapped to CustomerMessage.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CustomerMessage;

@Root
public class CustomerMessagesResponse extends HttpModel {
	@ElementList(entry = "customer_message", inline = true, required = false)
	public List<CustomerMessage> customerMessages;
}
