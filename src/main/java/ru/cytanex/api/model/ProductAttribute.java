/*
 * Holds one named product attribute from XML, with name and value taken from attributes and the
 * element's body taken into text; the four constants hold name strings such an attribute can
 * carry.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class ProductAttribute implements Serializable {
    public static final String DENY_CONVERSION_OPERATION = "denyConversionOperation";
    public static final String DENY_DEPOSIT_OPERATION = "denyDepositOperation";
    public static final String ONLY_ACCOUNT_TRANSFER = "onlyForTransfer";
    public static final String ABS_ACCOUNT_TYPE = "absAccountType";


    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "value", required = false)
    public String value;

    /**
     * Binds the element's text body; when the element has no text the field stays null.
     */
    @Text(required = false)
    public String text;
}
