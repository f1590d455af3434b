/*
 * Dagger members injector that fills HistoryFragment's presenter and inputMethodManager fields
 * from two providers. injectMembers asks each provider for a value on every call, presenter first.
 * Each static inject method assigns one field directly, which works because both fields are
 * package-visible and this class shares the fragment's package.
 */
package ru.fenrivex.physical.ui.main.history;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  /**
   * The constructor and create() take the providers in the same order: presenter first, then input
   * method manager.
   */
  private final Provider<HistoryPresenter> presenterProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public HistoryFragment_MembersInjector(Provider<HistoryPresenter> presenterProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<HistoryPresenter> presenterProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    return new HistoryFragment_MembersInjector(presenterProvider, inputMethodManagerProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
  }

  public static void injectPresenter(HistoryFragment instance, HistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectInputMethodManager(HistoryFragment instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
