/*
 * Reads a make_ecommerce_request reply holding optional per-field errors and a redirect URL.
 * Unlike the other replies here, this class does not extend HttpModel.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "make_ecommerce_request")
public class MakeEcommerceResponse {
    @Element(name = "errors", required = false)
    public Errors errors;

    @Element(name = "redirect-url", required = false)
    public String redirectUrl;

    /**
     * Each field holds the text of one error element, and absent ones stay null.
     */
    @Root
    public static class Errors {
        @Element(name = "city", required = false)
        public String city;

        @Element(name = "address", required = false)
        public String address;

        @Element(name = "zipCode", required = false)
        public String zipcode;

        @Element(name = "email", required = false)
        public String email;
    }
}
