package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The user's contact and time settings, the same values edit_user_details changes.
 */
@Root(name = "user_details")
public class UserDetails implements Serializable {

    @Element(name = "default_customer", required = false)
    public String defaultCustomer;

    @Element(name = "emails", required = false)
    public String emails;

    @Element(name = "phones", required = false)
    public String phones;

    @Element(name = "time", required = false)
    public TimeSettings time;
}
