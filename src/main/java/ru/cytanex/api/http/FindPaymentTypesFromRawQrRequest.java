/*
 * Inherits every field of CreatePaymentFromRawQrRequest and changes only the root element name, to
 * find_payment_types_from_raw_qr.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Root;

@Root(name = "find_payment_types_from_raw_qr")
public class FindPaymentTypesFromRawQrRequest extends CreatePaymentFromRawQrRequest {}
