/*
 * Parses get_custom_combo_field into a combo_field holding a values wrapper of value entries, each
 * made of a key string and a value string.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "get_custom_combo_field")
public class GetCustomComboFieldResponse extends HttpModel {

	@Element(name = "combo_field", required = false)
	public ComboField comboField;


	public static class ComboField {

		/**
		 * Non-inline list, so entries must sit inside a wrapper, as in
		 * <values><value><key>k</key><value>v</value></value></values>.
		 */
		@ElementList(name = "values", entry = "value", required = false)
		public List<Value> values;

		public static class Value {
			@Element(name = "key", required = false)
			public String key;
			@Element(name = "value", required = false)
			public String value;
		}
	}
}
