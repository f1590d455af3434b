/*
 * Reply to auto_user_registration. The petition element carries id and state as attributes, and
 * message and error as child elements. Every part is optional, so callers must check each one for
 * null.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "auto_user_registration")
public class AutoUserRegistrationResponse extends HttpModel {

    @Element(name = "petition", required = false)
    public Petition petition;

    @Root
    public static class Petition {
        @Attribute(name = "id", required = false)
        public String id;

        @Attribute(name = "state", required = false)
        public String state;

        @Element(name = "message", required = false)
        public String message;

        @Element(name = "error", required = false)
        public String error;
    }
}
