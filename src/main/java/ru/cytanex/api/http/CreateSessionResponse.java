/*
 * Reply under the create_session root giving the session_id and, for authorization, the challenge
 * type and salt, plus an optional message.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "create_session")
public class CreateSessionResponse extends HttpModel {
	@Element(name = "session_id", required = false)
	public String sessionId;

	/**
	 * Тип авторизации
	 */
	@Element(name = "challenge", required = false)
	public String challenge;

	/**
	 * Соль для авторизации
	 */
	@Element(name = "salt", required = false)
	public String salt;

	@Element(name = "message", required = false)
	public String message;
}
