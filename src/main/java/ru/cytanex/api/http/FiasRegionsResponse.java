/*
 * Parses fias_regions replies: each region element directly under the root becomes one FiasRegion,
 * and the list stays null when none arrive.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.FiasRegion;

@Root(name = "fias_regions")
public class FiasRegionsResponse extends HttpModel {

	@ElementList(inline = true, entry = "region", required = false)
	public List<FiasRegion> regions;

}
