/*
 * Reply to get_config_parameter wrapping one ConfigParam in a param element, which is null when
 * the server omits it.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.ConfigParam;

@Root(name = "get_config_parameter")
public class GetConfigParameterResponse extends HttpModel {

	@Element(name = "param", required = false)
	public ConfigParam param;

}
