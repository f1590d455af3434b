/*
 * Request for generate_push_device_token that sends only the session id, which is omitted when
 * null.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "generate_push_device_token")
public class GetTokenRequest extends HttpModel {

	@Element(name = "session_id", required = false)
	public String sessionId;

}
