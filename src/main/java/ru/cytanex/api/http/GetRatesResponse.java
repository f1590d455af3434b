/*
 * Reply to get_rates; rate entries are read from inside a wrapper element named result, not from
 * directly under the root.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Rate;

@Root(name = "get_rates")
public class GetRatesResponse extends HttpModel {

	@ElementList(entry = "rate", required = false, name = "result")
	public List<Rate> rates;

}
