/*
 * Dagger members injector for TariffsHelperDialog; it runs when the dialog's constructor calls the
 * app injector, before the presenter is attached.
 */
package ru.fenrivex.physical.ui.main.settings.tariffs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field directly, so that field must stay non-private.
 */
public final class TariffsHelperDialog_MembersInjector implements MembersInjector<TariffsHelperDialog> {
  private final Provider<TariffsHelperDialogPresenter> presenterProvider;

  public TariffsHelperDialog_MembersInjector(Provider<TariffsHelperDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TariffsHelperDialog> create(Provider<TariffsHelperDialogPresenter> presenterProvider) {
    return new TariffsHelperDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TariffsHelperDialog instance) {
    // A new or shared presenter per dialog depends on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static, so a ready presenter can be set without a provider.
   */
  public static void injectPresenter(TariffsHelperDialog instance, TariffsHelperDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
