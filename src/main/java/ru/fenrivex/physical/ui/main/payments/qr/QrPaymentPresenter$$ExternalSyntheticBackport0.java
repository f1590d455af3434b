/*
 * Empty final class in this package, with no fields or methods.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

public final class QrPaymentPresenter$$ExternalSyntheticBackport0 {
}
