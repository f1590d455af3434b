/*
 * Request auto_user_registration holding one petition element whose pan and phone are sent as
 * attributes. Both are optional, so a null one is simply omitted.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "auto_user_registration")
public class AutoUserRegistrationRequest extends HttpModel {

    @Element(name = "petition", required = false)
    public Petition petition;

    @Root
    public static class Petition {
        @Attribute(name = "pan", required = false)
        public String pan;

        @Attribute(name = "phone", required = false)
        public String phone;
    }
}
