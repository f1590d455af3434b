/*
 * Maps one param element, with its name in an attribute and its value as the element's text. The
 * constants hold param name strings. The two-argument constructor builds a filled param, while the
 * empty one leaves both fields null.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@SuppressWarnings( "unused" )
@Root( name = "param" )
public class DeviceParam implements Serializable {

    @Attribute( name = "name", required = false )
    public String name;
    @Text( required = false )
    public String value;

    public DeviceParam() {
    }

    public DeviceParam( String name, String value ) {
        this.name = name;
        this.value = value;
    }

    public static final String DEVICE_MODEL = "device_model";
    public static final String DEVICE_ID = "device_id";
    public static final String OS_TYPE = "os_type";
    public static final String PO_VERSION = "po_version";
    public static final String INSTALL_ID = "install_id";

}
