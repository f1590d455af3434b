/*
 * Describes a pawn-backed loan with all values as child elements rather than attributes. The three
 * amount elements are parsed from element text into Doubles.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class LombardLoan implements Serializable {

    @Element(name = "date", required = false) public String date;
    @Element(name = "series_and_number", required = false) public String seriesAndNumber;
    @Element(name = "total_amount", required = false) public Double totalAmount;
    @Element(name = "amount", required = false) public Double amount;
    @Element(name = "percent_amount", required = false) public Double percentAmount;
    @Element(name = "state", required = false) public String state;

}
