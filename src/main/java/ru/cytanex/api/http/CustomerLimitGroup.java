/*
 * A named group of limits: the type attribute is read into name, and limit elements directly under
 * the group fill limits.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class CustomerLimitGroup implements Serializable {

	/**
	 * Тип лимитов
	 */
	@Attribute(name = "type", required = false)
	public String name;

	@ElementList(entry = "limit", inline = true, required = false)
	public List<CustomerLimit> limits;
	/**
	 * This field has no Simple XML annotation, so the serializer neither reads nor writes it.
	 */
	public String operation;
}
