/*
 * Maps one input field of a template: its data type, name, label and hint, a default value, the
 * control used to enter it, its block, validation rules and a length limit. Fields are compared
 * and hashed by name alone. Instances come either from XML, where every mapping is optional, or
 * from the full constructor, which fills twelve of the values.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class TemplateField implements Serializable {

    public static final String TYPE_CALC = "calc";
    public static final String TYPE_VOID = "void";
    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_STRING = "string";
    public static final String TYPE_DECIMAL = "decimal";
    public static final String TYPE_INTEGER = "integer";
    public static final String TYPE_FK_UID = "fk_uid";


    public static final String NAME_AMOUNT = "amount";
    public static final String NAME_PAYER = "payer.account";
    public static final String NAME_PAYEE = "payee.account";


    @Attribute(name = "type", required = false)
    public String type;

    @Attribute(name = "required", required = false)
    public boolean required = false;

    @Element(name = "name", required = false)
    public String name;

    @Element(name = "label", required = false)
    public String label;

    @Element(name = "hint", required = false)
    public String hint;

    @Element(name = "default_value", required = false)
    public String defaultValue;

    @Element(name = "html_attributes", required = false)
    public String htmlAttributes;

    @Element(name = "control", required = false)
    public TemplateControl control;

    @Attribute(name = "block", required = false)
    public Integer block;

    @Attribute(name = "readOnly", required = false)
    public boolean  readOnly;

    /**
     * Expects a validation_rules wrapper of validation_rule entries, each with a regexp child
     * element and a message child element.
     */
    @ElementList(entry = "validation_rule", name = "validation_rules", required = false)
    public List<TemplateField.ValidationRule> validationRules;

    @Element(name = "example", required = false)
    public String example;

    @Element(name = "max_length", required = false)
    public Integer maxLength;

     /**
      * These three flags are boxed, so each is null rather than false when its attribute is
      * absent; the full constructor never sets them.
      */
     @Attribute(name = "counter_aware", required = false)
    public  Boolean counterAware;

    @Attribute(name = "need_first_request", required = false)
    public  Boolean needFirstRequest;

    @Attribute(name = "need_request", required = false)
    public  Boolean needRequest;

    /**
     * Leaves example, counterAware, needFirstRequest and needRequest null; the control and the
     * rule list are stored as passed, by reference.
     */
    public TemplateField(String type, boolean required, String name, String label, String hint,
                         String defaultValue, String htmlAttributes, TemplateControl control,
                         Integer block, boolean readOnly, List<ValidationRule> validationRules, Integer maxLength) {
        this.type = type;
        this.required = required;
        this.name = name;
        this.label = label;
        this.hint = hint;
        this.defaultValue = defaultValue;
        this.htmlAttributes = htmlAttributes;
        this.control = control;
        this.block = block;
        this.readOnly = readOnly;
        this.validationRules = validationRules;
        this.maxLength = maxLength;
    }

    /**
     * Leaves required and readOnly false and every other field null.
     */
    public TemplateField() {
    }

    /**
     * Hashes the name only, so the name must be set before a field goes into a hash-based
     * collection; a null name throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return name.hashCode();
    }

    /**
     * Type, label and every other value are ignored, so two fields named amount are equal even if
     * their types differ.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof TemplateField && name.equals(((TemplateField)obj).name);
    }

    public static class ValidationRule implements Serializable {

        @Element(name = "regexp", required = false)
        public String regexp;

        @Element(name = "message", required = false)
        public String message;

        public ValidationRule() {
        }

        public ValidationRule(String regexp, String message) {
            this.regexp = regexp;
            this.message = message;
        }
    }

}
