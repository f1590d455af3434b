/*
 * Fills PmCountryPhoneField's picasso and presenter from two providers, asking each provider once
 * per injectMembers call and assigning the result straight to the field. The static setters make
 * the same assignment without an injector instance. The presenter comes in as Object and is cast
 * on assignment.
 */
package ru.fenrivex.physical.ui.widgets.country;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PmCountryPhoneField_MembersInjector implements MembersInjector<PmCountryPhoneField> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<CountryDictionaryPresenter> presenterProvider;

  public PmCountryPhoneField_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<CountryDictionaryPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PmCountryPhoneField> create(Provider<Picasso> picassoProvider,
      Provider<CountryDictionaryPresenter> presenterProvider) {
    return new PmCountryPhoneField_MembersInjector(picassoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PmCountryPhoneField instance) {
    injectPicasso(instance, picassoProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPicasso(PmCountryPhoneField instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(PmCountryPhoneField instance, Object presenter) {
    // An object of another type fails here with ClassCastException rather than later at use.
    instance.presenter = (CountryDictionaryPresenter) presenter;
  }
}
