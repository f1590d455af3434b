/*
 * Holds an error read from or written to XML, with a code, an optional field name, arguments and a
 * text message. Its constructors chain so that any instance built without an explicit code gets
 * LIB_ERROR.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class IsFrontApiError implements Serializable {

    /**
     * This is the default code used by the one-argument and no-argument constructors.
     */
    public static final String LIB_ERROR = "LIB_ERROR";

    @Attribute(name = "code", required = false) public String code;
    @Attribute(name = "field", required = false) public String field;
    @Attribute(name = "arg", required = false) public String arg;
    @Attribute(name = "args", required = false) public String args;
    @Text(required = false) public String text;

    /**
     * The no-argument constructor gives code LIB_ERROR and null text.
     */
    public IsFrontApiError() {
        this(null);
    }

    /**
     * This wraps a bare message as a LIB_ERROR, so the caller only supplies the text.
     */
    public IsFrontApiError(String text) {
        this(LIB_ERROR, text);
    }

    public IsFrontApiError(String code, String text) {
        this.code = code;
        this.text = text;
    }

}
