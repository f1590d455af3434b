/*
 * Adds nothing to InpaymentSpec; it is a separate class with the same behaviour.
 */
package ru.fenrivex.physical.documents.specs;

@SuppressWarnings("EmptyClass")
public class InpaymentCorporateSpec extends InpaymentSpec {
}
