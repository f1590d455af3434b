/*
 * Collects inline inpayment elements into Inpayment objects under a root element whose name the
 * library derives by default.
 */
package ru.cytanex.api.http;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Inpayment;

@Root
public class InPaymentsResponse extends HttpModel {

	/**
	 * Starts as an empty list, so a reply with no inpayment entries yields an empty list rather
	 * than null.
	 */
	@ElementList(entry = "inpayment", inline = true, required = false)
	public List<Inpayment> inpayments = new ArrayList<>(0);

}
