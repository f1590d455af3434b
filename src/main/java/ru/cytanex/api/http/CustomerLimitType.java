/*
 * Groups of limits for one document type: the document_type attribute is read into operation, and
 * group elements directly beneath fill groups.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class CustomerLimitType implements Serializable {

	/**
	 * Тип документа
	 */
	@Attribute(name = "document_type", required = false)
	public String operation;

	@ElementList(entry = "group", inline = true, required = false)
	public List<CustomerLimitGroup> groups;
}
