/*
 * Builds a NotificationsDbHelper from a Context through MainModule.provideNotificationsDbHelper,
 * wrapped in a Dagger Factory so a component can ask for it only when it is needed.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;

public final class MainModule_ProvideNotificationsDbHelperFactory implements Factory<NotificationsDbHelper> {
  private final MainModule module;

  /**
   * Read only inside get(), so a Context is not needed when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public MainModule_ProvideNotificationsDbHelperFactory(
      MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsDbHelper get() {
    // Each call makes a new request to the module, and the module decides whether a new helper is
    // built.
    return provideNotificationsDbHelper(module, contextProvider.get());
  }

  public static MainModule_ProvideNotificationsDbHelperFactory create(
      MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideNotificationsDbHelperFactory(module, contextProvider);
  }

  public static NotificationsDbHelper provideNotificationsDbHelper(MainModule instance,
      Context context) {
    // Throws a NullPointerException if the module returns null for this helper.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsDbHelper(context));
  }
}
