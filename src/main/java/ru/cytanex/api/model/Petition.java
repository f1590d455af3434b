/*
 * Describes a petition read from XML: number, description, state and date come from attributes,
 * the type comes from a child element mapped to the nested Type class, and extra data comes from a
 * list of field entries. Every binding is optional, so missing data leaves fields null.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Petition implements Serializable {
    /**
     * Номер заявки.
     */
    @Attribute(name = "number", required = false)
    public String number;

    /**
     * Тип заявки.
     */
    @Element(name = "type", required = false)
    public Type type;

    /**
     * Краткое описание.
     */
    @Attribute(name = "description", required = false)
    public String description;

    /**
     * Статус заявки.
     */
    @Attribute(name = "state", required = false)
    public String state;

    /**
     * Дата заявки.
     */
    @Attribute(name = "date", required = false)
    public String date;

    /**
     * Список дополнительных полей.
     */
    @ElementList(entry = "field", name = "petition_fields", required = false)
    public List<Field> petitionFields;

    /**
     * Тип.
     */
    @Root
    public static class Type implements Serializable {

        /**
         * Type carries its id and code as optional attributes of the type element.
         */
        @Attribute(name = "id", required = false)
        public String id;

        @Attribute(name = "code", required = false)
        public String code;
    }
}
