/*
 * Reply under the custom_petition_fields_values root; fields is a wrapped list, a fields element
 * containing one field element per TemplateField.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.TemplateField;

@Root(name = "custom_petition_fields_values")
public class CustomPetitionFieldsValuesResponse extends HttpModel {
	/**
	 * Поля заявки со значениями
	 */
	@ElementList(name = "fields", entry = "field", required = false)
	public List<TemplateField> fields;
}
