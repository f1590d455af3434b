/*
 * Holds one row of a loan payment schedule: date, total split into partial and interest amounts,
 * remaining balance and currency. Every field is optional and boxed, so missing values are null.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class LoanPayment implements Serializable {

    @Attribute(name = "date", required = false) public String date;
    @Attribute(name = "total_amount", required = false) public Double totalAmount;
    @Attribute(name = "partial_amount", required = false) public Double partialAmount;
    @Attribute(name = "interest_amount", required = false) public Double interestAmount;
    @Attribute(name = "balance", required = false) public Double balance;
    @Attribute(name = "currency", required = false) public String currency;
    /**
     * This is a Boolean rather than a boolean, so it is three-valued: true, false or null when the
     * attribute is absent.
     */
    @Attribute(name = "fact", required = false) public Boolean fact;

}
