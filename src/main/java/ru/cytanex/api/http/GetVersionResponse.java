/*
 * Reply to get_version with the version as an optional string.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "get_version")
public class GetVersionResponse extends HttpModel {

	@Element(name = "version", required = false)
	public String version;
}
