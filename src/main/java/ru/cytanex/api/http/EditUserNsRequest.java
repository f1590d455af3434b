/*
 * Request body for edit_user_ns that pairs the session id with a Settings element; both are
 * optional and left out of the XML when null.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Settings;

@Root(name = "edit_user_ns")
public class EditUserNsRequest extends HttpModel {

	@Element(name = "session_id", required = false)
	public String sessionId;

	@Element(name = "settings", required = false)
	public Settings settings;

}
