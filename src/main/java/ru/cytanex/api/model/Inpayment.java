/*
 * Adds only a TYPE constant to Payment and declares no fields of its own.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

public class Inpayment extends Payment implements Serializable {

    public static final String TYPE = "inpayment";

}
