/*
 * Describes one loan as an XML element whose many optional attributes map to strings and to boxed
 * Double or Boolean values. Boxed types let an absent attribute stay null instead of turning into
 * 0 or false. toJson copies a chosen subset into a map under camelCase keys, for callers that need
 * a flat key/value view. The nested contract and partial-payment elements are optional too, and
 * only the partial payment feeds toJson.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.HashMap;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Loan implements Serializable {

    /**
     * These are string constants for the state field. Nothing in this class checks state against
     * them.
     */
    public static final String STATE_OPEN = "open";
    public static final String STATE_CLOSED = "closed";

    @Attribute(name = "id", required = false) public String id;
    @Attribute(name = "amount", required = false) public Double amount;
    @Attribute(name = "currency", required = false) public String currency;
    @Attribute(name = "code", required = false) public String code;
    @Attribute(name = "rate", required = false) public Double rate;
    @Attribute(name = "open_date", required = false) public String openDate;
    @Attribute(name = "end_date", required = false) public String endDate;
    @Attribute(name = "contract_date", required = false) public String contractDate;
    @Attribute(name = "contract_number", required = false) public String contractNumber;
    @Attribute(name = "account", required = false) public String account;
    @Attribute(name = "overdraft", required = false) public Boolean overdraft;
    @Attribute(name = "credit_limit", required = false) public Double creditLimit;
    @Attribute(name = "rest_amount", required = false) public Double restAmount;
    @Attribute(name = "calc_interest_amount", required = false) public Double calcInterestAmount;
    @Attribute(name = "interest_overdue_amount", required = false) public Double interestOverdueAmount;
    @Attribute(name = "loan_account_maintenance_fee", required = false) public Double loanAccountMaintenanceFee;
    @Attribute(name = "payment_amount", required = false) public Double paymentAmount;
    @Attribute(name = "payment_date", required = false) public String paymentDate;
    @Attribute(name = "state", required = false) public String state;
    @Attribute(name = "outstanding_amount", required = false) public Double outstandingAmount;
    @Attribute(name = "overdue_amount", required = false) public Double overdueAmount;
    @Attribute(name = "current_interest_amount", required = false) public Double currentInterestAmount;
    @Attribute(name = "overdue_interest", required = false) public Double overdueInterest;
    @Attribute(name = "early_payment", required = false) public Double earlyPayment;
    @Attribute(name = "overdue_payment", required = false) public Double overduePayment;
    @Attribute(name = "penalty", required = false) public Double penalty;
    @Attribute(name = "full_cost", required = false) public Double fullCost;
    @Attribute(name = "state_description", required = false) public String stateDescription;
    @Attribute(name = "access_mode", required = false) public String accessMode;
    @Attribute(name = "type_repayment", required = false) public String typeRepayment;
    @Attribute(name = "interest_payment_term", required = false) public String interestPaymentTerm;
    @Attribute(name = "outstanding_interest_amount_penalties", required = false) public Double outstandingInterestAmountPenalties;
    @Attribute(name = "rest_amount_penalties", required = false) public Double restAmountPenalties;
    @Attribute(name = "rest_limit", required = false) public Double restLimit;
    /**
     * The "partial_payment" name is used twice: once here as a string attribute and once below as
     * a child element. XML keeps attributes and elements apart, so both map without clashing, but
     * toJson reads only the element.
     */
    @Attribute(name = "partial_payment", required = false) public String aPartialPayment;
    @Attribute(name = "partial_date_payment", required = false) public String partialDatePayment;
    @Attribute(name = "early_payment_date", required = false) public String earlyPaymentDate;
    @Attribute(name = "available_loan_amount", required = false) public Double availableLoanAmount;
    @Attribute(name = "repayment_account", required = false) public String repaymentAccount;
    @Attribute(name = "bank_system_id", required = false) public String bankSystemId;

    @Element(name = "contract", required = false) public Contract contract;
    @Element(name = "partial_payment", required = false) public PartialPayment partialPayment;
    /**
     * The name comes from a child element's text, not an attribute, unlike most fields here.
     */
    @Element(name = "name", required = false) public String name;

    /**
     * This builds a new mutable map each time. Absent fields are stored as explicit null values,
     * since HashMap accepts nulls. Keys are renamed where needed, so for example openDate is
     * exported as "startDate".
     */
    public HashMap<String, Object> toJson() {
        HashMap<String, Object> json = new HashMap<>();
        json.put("id", id);
        json.put("name", name);
        json.put("currency", currency);
        json.put("state", state);
        json.put("startDate", openDate);
        json.put("endDate", endDate);
        json.put("contractNumber", contractNumber);
        json.put("contractDate", contractDate);
        json.put("restAmount", restAmount);
        json.put("amount", amount);
        json.put("rate", rate);
        json.put("repaymentAccount", repaymentAccount);
        json.put("overdraft", overdraft);
        json.put("bankSystemId", bankSystemId);
        // The three partial-payment keys appear only when the partial_payment element was present.
        // With it absent, the map has no such keys at all rather than null entries.
        if (partialPayment != null) {
            json.put("partialPaymentAmount", partialPayment.amount);
            json.put("partialPaymentDate", partialPayment.date);
            json.put("partialPaymentDateStart", partialPayment.startDate);
        }
        return json;
    }

    /**
     * This is the nested partial_payment element. toJson exports only amount, date and startDate;
     * amountPercent and currency are never copied into the map.
     */
    @Root
    public static class PartialPayment implements Serializable {

        @Attribute(name = "amount", required = false) public Double amount;
        @Attribute(name = "amount_percent", required = false) public Double amountPercent;
        @Attribute(name = "date", required = false) public String date;
        @Attribute(name = "date_start", required = false) public String startDate;
        @Attribute(name = "currency", required = false) public String currency;

    }

}
