/*
 * Supplies the QR camera widget by passing a Context to MainModule.provideQrCameraWidget. The
 * declared type is AbstractQrCameraWidget, so the object actually returned is whatever subclass
 * the module method creates.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;

public final class MainModule_ProvideQrCameraWidgetFactory implements Factory<AbstractQrCameraWidget> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideQrCameraWidgetFactory(
      MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AbstractQrCameraWidget get() {
    // Every call asks the module again, so the module method decides whether a new widget is made
    // each time.
    return provideQrCameraWidget(module, contextProvider.get());
  }

  public static MainModule_ProvideQrCameraWidgetFactory create(
      MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideQrCameraWidgetFactory(module, contextProvider);
  }

  public static AbstractQrCameraWidget provideQrCameraWidget(MainModule instance, Context context) {
    // Rejects a null widget with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideQrCameraWidget(context));
  }
}
