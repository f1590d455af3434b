/*
 * Reply with a root named after the class, holding Deposit items as deposit elements placed
 * directly under the root.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Deposit;

@Root
public class DepositsResponse extends HttpModel {
	@ElementList(entry = "deposit", inline = true, required = false)
	public List<Deposit> deposits;
}
