/*
 * Extends AbstractPayment with an optional discount element. Discount reads primaryAmount from an
 * attribute and the sign and info hints from child element text, each null when absent.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
public class GisgmpCharge extends AbstractPayment {

    @Element( name = "discount", required = false )
    public Discount discount;

    @Root
    public static class Discount implements Serializable {

        @Attribute( name = "primaryAmount", required = false )
        public Double primaryAmount;
        @Element( name = "sign_hint", required = false )
        public String signHint;
        @Element( name = "info_hint", required = false )
        public String infoHint;
    }
}
