/*
 * Sets a scan activity's camera widget field from a provider. injectMembers fetches a widget and
 * passes it to the static injectQrCameraWidget, which subclass injectors also call to set this
 * inherited field.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;

public final class AbstractQrScanActivity_MembersInjector implements MembersInjector<AbstractQrScanActivity> {
  private final Provider<AbstractQrCameraWidget> qrCameraWidgetProvider;

  public AbstractQrScanActivity_MembersInjector(
      Provider<AbstractQrCameraWidget> qrCameraWidgetProvider) {
    this.qrCameraWidgetProvider = qrCameraWidgetProvider;
  }

  public static MembersInjector<AbstractQrScanActivity> create(
      Provider<AbstractQrCameraWidget> qrCameraWidgetProvider) {
    return new AbstractQrScanActivity_MembersInjector(qrCameraWidgetProvider);
  }

  @Override
  public void injectMembers(AbstractQrScanActivity instance) {
    // Calls the provider once for each activity injected.
    injectQrCameraWidget(instance, qrCameraWidgetProvider.get());
  }

  public static void injectQrCameraWidget(
      AbstractQrScanActivity instance, AbstractQrCameraWidget qrCameraWidget) {
    instance.qrCameraWidget = qrCameraWidget;
  }
}
