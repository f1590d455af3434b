/*
 * Parses fias_address replies: each address element directly under the root becomes one
 * FiasAddress in the inline list, which stays null when none arrive.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.FiasAddress;

@Root(name = "fias_address")
public class FiasAddressResponse extends HttpModel {

	@ElementList(inline = true, entry = "address", required = false)
	public List<FiasAddress> addresses;

}
