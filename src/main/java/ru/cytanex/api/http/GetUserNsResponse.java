/*
 * Reply to get_user_ns carrying a Settings element, the same type that EditUserNsRequest sends.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Settings;

@Root(name = "get_user_ns")
public class GetUserNsResponse extends HttpModel {

	@Element(name = "settings", required = false)
	public Settings settings;
}
