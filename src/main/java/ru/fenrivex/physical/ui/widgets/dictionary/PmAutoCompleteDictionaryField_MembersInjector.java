/*
 * Fills PmAutoCompleteDictionaryField's imm and presenter from two providers, assigning directly
 * to that class's fields. injectMembers asks each provider once per call, so every injected
 * instance gets whatever its provider returns at that moment. The static setters make the same
 * assignment without an injector instance.
 */
package ru.fenrivex.physical.ui.widgets.dictionary;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PmAutoCompleteDictionaryField_MembersInjector implements MembersInjector<PmAutoCompleteDictionaryField> {
  private final Provider<InputMethodManager> immProvider;

  private final Provider<AutoCompleteDictionaryPresenter> presenterProvider;

  public PmAutoCompleteDictionaryField_MembersInjector(Provider<InputMethodManager> immProvider,
      Provider<AutoCompleteDictionaryPresenter> presenterProvider) {
    this.immProvider = immProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PmAutoCompleteDictionaryField> create(
      Provider<InputMethodManager> immProvider,
      Provider<AutoCompleteDictionaryPresenter> presenterProvider) {
    return new PmAutoCompleteDictionaryField_MembersInjector(immProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PmAutoCompleteDictionaryField instance) {
    // The input method manager is set before the presenter; each comes from its own provider.
    injectImm(instance, immProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectImm(PmAutoCompleteDictionaryField instance, InputMethodManager imm) {
    instance.imm = imm;
  }

  public static void injectPresenter(PmAutoCompleteDictionaryField instance, Object presenter) {
    // The presenter arrives as Object; an object of another type fails here with
    // ClassCastException.
    instance.presenter = (AutoCompleteDictionaryPresenter) presenter;
  }
}
