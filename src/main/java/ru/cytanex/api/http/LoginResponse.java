/*
 * Reads a login reply telling whether further authentication is required and by which method.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "login")
public class LoginResponse extends HttpModel {
    /**
     * This field is primitive, so a missing auth_required reads as false, while the boxed fields
     * below stay null when absent.
     */
    @Element(name = "auth_required", required = false)
    public boolean authRequired;

    @Element(name = "auth_method", required = false)
    public String authMethod;

    @Element(name = "questionary_count", required = false)
    public Integer questionaryCount;

    @Element(name = "phone_required", required = false)
    public Boolean phoneRequired;
}
