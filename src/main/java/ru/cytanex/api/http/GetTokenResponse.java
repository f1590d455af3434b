/*
 * Holds the token element of a reply; the class carries no @Root annotation.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;

public class GetTokenResponse extends HttpModel {

	@Element(name = "token", required = false)
	public String token;

}
