/*
 * Reply to get_ariuspay_error_message carrying one optional message string, which is null when the
 * element is missing.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "get_ariuspay_error_message")
public class GetAriusPayErrorMessageResponse extends HttpModel {

	@Element(name = "message", required = false)
	public String message;
}
