/*
 * Exposes MainModule.provideSmsRetrieverStarter as a Dagger Factory. It has no inputs, so get()
 * only calls the module method.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenrivex.physical.service.SmsRetrieverStarter;

public final class MainModule_ProvideSmsRetrieverStarterFactory implements Factory<SmsRetrieverStarter> {
  private final MainModule module;

  public MainModule_ProvideSmsRetrieverStarterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SmsRetrieverStarter get() {
    // There are no providers to resolve, so the module object alone decides what is returned.
    return provideSmsRetrieverStarter(module);
  }

  public static MainModule_ProvideSmsRetrieverStarterFactory create(MainModule module) {
    return new MainModule_ProvideSmsRetrieverStarterFactory(module);
  }

  public static SmsRetrieverStarter provideSmsRetrieverStarter(MainModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSmsRetrieverStarter());
  }
}
