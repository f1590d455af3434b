/*
 * Reply whose check element yields a Boolean, which is null when the element is missing.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "is_existing_template")
public class IsExistingTemplateResponse extends HttpModel {

	@Element(name = "check", required = false)
	public Boolean check;

}
