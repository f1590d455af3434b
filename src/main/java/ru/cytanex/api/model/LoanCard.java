/*
 * Describes a card tied to a loan, with card identity and state as attributes and an optional
 * nested loan element. The nested type is a separate, smaller Loan with the card-limit figures,
 * not the top-level loan model.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class LoanCard implements Serializable {

    @Attribute(name = "id", required = false) public String id;
    @Attribute(name = "pan", required = false) public String pan;
    @Attribute(name = "masked_pan", required = false) public String maskedPan;
    @Attribute(name = "valid_thru", required = false) public String validThru;
    @Attribute(name = "account", required = false) public String account;
    @Attribute(name = "state", required = false) public String state;
    @Attribute(name = "state_description", required = false) public String stateDescription;

    /**
     * Inside LoanCard, the simple name Loan resolves to the nested LoanCard.Loan, which shadows
     * ru.cytanex.api.model.Loan. This field therefore uses the nested shape below.
     */
    @Element(name = "loan", required = false) public Loan loan;

    /**
     * This nested type lists limits and balances for the card's loan. Here partialPayment is a
     * Double attribute, whereas the top-level Loan keeps it as a string attribute plus an element.
     */
    @Root
    public static class Loan implements Serializable {

        @Attribute(name = "code", required = false) public String code;
        @Attribute(name = "name", required = false) public String name;
        @Attribute(name = "contract_number", required = false) public String contractNumber;
        @Attribute(name = "open_date", required = false) public String openDate;
        @Attribute(name = "end_date", required = false) public String endDate;
        @Attribute(name = "credit_limit", required = false) public Double creditLimit;
        @Attribute(name = "rest_limit", required = false) public Double restLimit;
        @Attribute(name = "rest_amount", required = false) public Double restAmount;
        @Attribute(name = "blocked_and_not_charged", required = false) public Double blockedAndNotCharged;
        @Attribute(name = "outstanding_amount", required = false) public Double outstandingAmount;
        @Attribute(name = "early_payment", required = false) public Double earlyPayment;
        @Attribute(name = "partial_date_payment", required = false) public String partialDatePayment;
        @Attribute(name = "partial_payment", required = false) public Double partialPayment;
        @Attribute(name = "currency", required = false) public String currency;
        @Attribute(name = "state", required = false) public String state;

    }

}
