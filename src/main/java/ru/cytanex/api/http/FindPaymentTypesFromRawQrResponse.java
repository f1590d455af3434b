/*
 * Reply whose inline element entries each deserialise into a CreatePaymentFromRawQrResponse,
 * reusing that model for each payment type found.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "find_payment_types_from_raw_qr")
public class FindPaymentTypesFromRawQrResponse extends HttpModel {

	@ElementList(entry = "element", inline = true, required = false)
	public List<CreatePaymentFromRawQrResponse> elements;

}
