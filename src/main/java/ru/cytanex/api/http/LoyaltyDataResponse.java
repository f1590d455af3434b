/*
 * Reads the loyalty_data reply: a category string plus two flags.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "loyalty_data")
public class LoyaltyDataResponse extends HttpModel {
    @Element(name = "loyalty_category", required = false)
    public String loyaltyCategory;

    /**
     * Both flags are primitive, so an absent element reads as false.
     */
    @Element(name = "is_joined", required = false)
    public boolean isJoined;

    @Element(name = "available", required = false)
    public boolean available;
}
