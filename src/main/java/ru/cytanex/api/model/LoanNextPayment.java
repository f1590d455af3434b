/*
 * Holds the date, amount and currency of a loan's next payment, each an optional attribute that
 * may be null.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class LoanNextPayment implements Serializable {

    @Attribute(name = "date", required = false) public String date;
    @Attribute(name = "amount", required = false) public Double amount;
    @Attribute(name = "currency", required = false) public String currency;

}
