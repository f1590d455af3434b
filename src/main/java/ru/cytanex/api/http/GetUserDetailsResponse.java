/*
 * Reply to get_user_details that maps the user_details element onto a UserDetails object, or null
 * if it is missing.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.UserDetails;

@Root(name = "get_user_details")
public class GetUserDetailsResponse extends HttpModel {

	@Element(name = "user_details", required = false)
	public UserDetails userDetails;
}
