/*
 * Reply to gisgmp_charges; each charge element inside the charges wrapper becomes one
 * GisgmpCharge, and a missing wrapper leaves the list null.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.GisgmpCharge;

@Root(name = "gisgmp_charges")
public class GisgmpChargesResponse extends HttpModel {

	@ElementList(name = "charges", entry = "charge", required = false)
	public List<GisgmpCharge> charges;
}
