/*
 * Collects inline contract elements into MetalContract objects; @Root gives no name, so the root
 * element name comes from the library default.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.MetalContract;

@Root
public class GetMetalContractsResponse extends HttpModel {

	@ElementList(entry = "contract", inline = true, required = false)
	public List<MetalContract> contracts;
}
