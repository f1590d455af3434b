/*
 * Dagger members injector for InfoActivity. injectMembers takes one instance from each provider
 * and assigns it directly to the activity's presenter and flavor fields, so those fields must stay
 * non-private. The providers are queried on every call.
 */
package ru.fenrivex.physical.ui.info;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.flavor.Flavor;

public final class InfoActivity_MembersInjector implements MembersInjector<InfoActivity> {
  private final Provider<InfoPresenter> presenterProvider;

  private final Provider<Flavor> flavorProvider;

  public InfoActivity_MembersInjector(Provider<InfoPresenter> presenterProvider, Provider<Flavor> flavorProvider) {
    this.presenterProvider = presenterProvider;
    this.flavorProvider = flavorProvider;
  }

  public static MembersInjector<InfoActivity> create(
      Provider<InfoPresenter> presenterProvider, Provider<Flavor> flavorProvider) {
    return new InfoActivity_MembersInjector(presenterProvider, flavorProvider);
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectFlavor(instance, flavorProvider.get());
  }

  public static void injectPresenter(InfoActivity instance, InfoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFlavor(InfoActivity instance, Flavor flavor) {
    instance.flavor = flavor;
  }
}
