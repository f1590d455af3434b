/*
 * Supplies a NotificationManagerCompat by passing the Context from its provider to
 * MainModule.provideNotificationManager each time get() runs. The static
 * provideNotificationManager method makes the same call for code that already holds a Context.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideNotificationManagerFactory(
      MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // The Context is looked up on every call, so each get() runs the module method again and may
    // return a different instance.
    return provideNotificationManager(module, contextProvider.get());
  }

  public static MainModule_ProvideNotificationManagerFactory create(
      MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManager(MainModule instance, Context context) {
    // A null result from the module is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
