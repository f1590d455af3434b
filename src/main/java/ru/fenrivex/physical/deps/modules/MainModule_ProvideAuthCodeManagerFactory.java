/*
 * Dagger Factory with no inputs: each get() calls MainModule.provideAuthCodeManager, which builds
 * a new AuthCodeManager, and checks the result with Preconditions.checkNotNullFromProvides. The
 * constructor and create both only store the module.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenrivex.physical.api.AuthCodeManager;

public final class MainModule_ProvideAuthCodeManagerFactory implements Factory<AuthCodeManager> {
  private final MainModule module;

  public MainModule_ProvideAuthCodeManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AuthCodeManager get() {
    return provideAuthCodeManager(module);
  }

  public static MainModule_ProvideAuthCodeManagerFactory create(MainModule module) {
    return new MainModule_ProvideAuthCodeManagerFactory(module);
  }

  public static AuthCodeManager provideAuthCodeManager(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthCodeManager());
  }
}
