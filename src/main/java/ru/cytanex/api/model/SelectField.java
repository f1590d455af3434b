/*
 * Maps a named selection element with its option children; selects are compared and hashed by name
 * alone.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class SelectField implements Serializable {

    @Attribute(name = "name", required = false)
    public String name;

    /**
     * Inline means each option element sits directly under the select element, with no wrapping
     * list element.
     */
    @ElementList(entry = "option", inline = true, required = false)
    public List<Option> options;

    /**
     * Options are ignored, so selects with the same name are equal; a null name here throws
     * NullPointerException when compared with another object.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof SelectField && name.equals(((SelectField)obj).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Root
    public static class Option implements Serializable {
        @Attribute(name = "code", required = false)
        public String code;

        @Attribute(name = "selected", required = false)
        public Boolean selected;

        @Text
        public String text;
    }
}
