/*
 * Dagger Factory that takes only the module. Each get() calls MainModule.provideFlavor and sends
 * the result through Preconditions.checkNotNullFromProvides, which throws on null. Nothing is kept
 * between calls.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenrivex.physical.flavor.Flavor;

public final class MainModule_ProvideFlavorFactory implements Factory<Flavor> {
  private final MainModule module;

  public MainModule_ProvideFlavorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Flavor get() {
    return provideFlavor(module);
  }

  public static MainModule_ProvideFlavorFactory create(MainModule module) {
    return new MainModule_ProvideFlavorFactory(module);
  }

  public static Flavor provideFlavor(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlavor());
  }
}
