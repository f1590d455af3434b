/*
 * Reply to get_golden_crown_cities; the cities arrive inside a single GcCountry element rather
 * than as a top-level list.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.GcCountry;

@Root(name = "get_golden_crown_cities")
public class GetGoldenCrownCitiesResponse extends HttpModel {

	@Element(name = "country", required = false)
	public GcCountry country;

}
