/*
 * Reply to get_golden_crown_countries; country entries sit inside a countries wrapper element,
 * unlike the inline lists that many other responses here use.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.GcCountry;

@Root(name = "get_golden_crown_countries")
public class GetGoldenCrownCountriesResponse extends HttpModel {

	@ElementList(entry = "country", name = "countries", required = false)
	public List<GcCountry> countries;

}
