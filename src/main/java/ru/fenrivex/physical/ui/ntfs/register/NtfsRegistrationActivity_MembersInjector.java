/*
 * Fills the activity's presenter field from a provider. injectMembers asks the provider for an
 * instance on every call and hands it to injectPresenter, which assigns the package-private field
 * directly.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NtfsRegistrationActivity_MembersInjector implements MembersInjector<NtfsRegistrationActivity> {
  private final Provider<NtfsRegistrationPresenter> presenterProvider;

  public NtfsRegistrationActivity_MembersInjector(Provider<NtfsRegistrationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NtfsRegistrationActivity> create(
      Provider<NtfsRegistrationPresenter> presenterProvider) {
    return new NtfsRegistrationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NtfsRegistrationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set with an instance already at hand, without a provider.
   */
  public static void injectPresenter(NtfsRegistrationActivity instance,
      NtfsRegistrationPresenter presenter) {
    instance.presenter = presenter;
  }
}
