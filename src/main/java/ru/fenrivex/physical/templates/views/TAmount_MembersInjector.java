/*
 * Dagger members injector that writes an InputMethodManager from its provider into TAmount's
 * package-private imm field. injectMembers asks the provider for a value on each call and passes
 * it to the static injectImm.
 */
package ru.fenrivex.physical.templates.views;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TAmount_MembersInjector implements MembersInjector<TAmount> {

    private final Provider<InputMethodManager> immProvider;

    public TAmount_MembersInjector(Provider<InputMethodManager> immProvider) {
        this.immProvider = immProvider;
    }

    public static MembersInjector<TAmount> create(Provider<InputMethodManager> immProvider) {
        return new TAmount_MembersInjector(immProvider);
    }

    @Override
    public void injectMembers(TAmount instance) {
        injectImm(instance, immProvider.get());
    }

    public static void injectImm(TAmount instance, InputMethodManager imm) {
        instance.imm = imm;
    }
}
