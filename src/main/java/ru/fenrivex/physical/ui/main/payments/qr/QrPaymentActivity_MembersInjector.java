/*
 * Injects both fields of the payment QR screen: the inherited camera widget, set through the base
 * injector's static method, and the presenter. Each injectMembers call fetches one object from
 * each provider, widget first. Since the activity injects at the start of onCreate, both are set
 * before it uses them.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;

public final class QrPaymentActivity_MembersInjector implements MembersInjector<QrPaymentActivity> {
  private final Provider<AbstractQrCameraWidget> qrCameraWidgetProvider;

  private final Provider<QrPaymentPresenter> presenterProvider;

  public QrPaymentActivity_MembersInjector(Provider<AbstractQrCameraWidget> qrCameraWidgetProvider,
      Provider<QrPaymentPresenter> presenterProvider) {
    this.qrCameraWidgetProvider = qrCameraWidgetProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QrPaymentActivity> create(
      Provider<AbstractQrCameraWidget> qrCameraWidgetProvider,
      Provider<QrPaymentPresenter> presenterProvider) {
    return new QrPaymentActivity_MembersInjector(qrCameraWidgetProvider, presenterProvider);
  }

  @Override
  public void injectMembers(QrPaymentActivity instance) {
    // Reuses the base activity's setter, because qrCameraWidget is declared there.
    AbstractQrScanActivity_MembersInjector.injectQrCameraWidget(instance, qrCameraWidgetProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can also be called on its own to set only the presenter.
   */
  public static void injectPresenter(QrPaymentActivity instance, QrPaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
