/*
 * Maps the input control of a template field: a type string and an optional wrapped list of items.
 * Each item holds a value, a description and a free-form map of named properties. The TYPE_
 * constants are control type strings kept with the model; this class stores the type as given and
 * never checks it against them. Items are compared and hashed by value alone, so in sets and maps
 * they act as keys unique by value.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

@Root
public class TemplateControl implements Serializable {

    public static final String TYPE_KLADR = "kladr";
    public static final String TYPE_CHECKBOX = "checkbox";
    public static final String TYPE_CHECKBOX_TRUE = "checkbox_true";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_HIDDEN_STATIC_TEXT = "hidden_static_text";
    public static final String TYPE_PASSWORD = "password";
    public static final String TYPE_HIDDEN = "hidden";
    public static final String TYPE_DIV = "div";
    public static final String TYPE_AGENCY_COMBO = "agency_combo";
    public static final String TYPE_AGENCY_CITY_COMBO = "agency_city_combo";
    public static final String TYPE_COMBO = "combo";
    public static final String TYPE_COMBO_NO_KEY = "combo_no_key";
    public static final String TYPE_CUSTOM = "custom";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_AUTO = "auto";
    public static final String TYPE_BIC = "bank";
    public static final String TYPE_EDIT = "edit";
    public static final String TYPE_COMBO_ONLY_KEY = "combo_only_key";
    public static final String TYPE_CARD_COMBO = "card_combo";
    public static final String TYPE_BRANCH_COMBO = "branch_combo";
    public static final String TYPE_ACCOUNT_COMBO = "acc_combo";
    public static final String TYPE_LOAN_COMBO = "loan_combo";
    public static final String TYPE_CARD_LIMIT_SLIDER = "limit_slider";

    @Attribute(name = "type", required = false)
    public String type;

    @ElementList(entry = "item", name = "items", required = false)
    public List<Item> items;

    public TemplateControl() {
    }

    public TemplateControl(String type) {
        // Delegates with the item list left null.
        this(type, null);
    }

    public TemplateControl(String type, List<Item> items) {
        this.type = type;
        this.items = items;
    }

    @Root
    public static class Item implements Serializable {

        @Attribute(name = "value", required = false)
        public String value;

        @Element(name = "description", required = false)
        public String description;

        /**
         * Each property child sits directly inside the item, with its name attribute as the map
         * key and its text as the value; for example, <property name="max">10</property> maps
         * "max" to "10".
         */
        @ElementMap(entry = "property", key = "name", attribute = true, inline = true, required = false)
        public Map<String, String> entry;

        public Item() {
        }

        public Item(String value) {
            // Same as passing a null description.
            this(value, null);
        }

        public Item(String value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Description and properties are ignored in equality; this item's value must be non-null,
         * or comparing it with another object throws NullPointerException.
         */
        @Override
        public boolean equals(Object obj) {
            return obj == this || obj instanceof Item && value.equals(((Item) obj).value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }
}
