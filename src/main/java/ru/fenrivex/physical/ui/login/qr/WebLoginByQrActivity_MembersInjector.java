/*
 * Supplies WebLoginByQrActivity's injected presenter. injectMembers takes one presenter from the
 * provider and stores it in the activity's package-private field, which is why this class sits in
 * the same package.
 */
package ru.fenrivex.physical.ui.login.qr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebLoginByQrActivity_MembersInjector implements MembersInjector<WebLoginByQrActivity> {
  private final Provider<WebLoginByQrPresenter> presenterProvider;

  public WebLoginByQrActivity_MembersInjector(
      Provider<WebLoginByQrPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebLoginByQrActivity> create(
      Provider<WebLoginByQrPresenter> presenterProvider) {
    return new WebLoginByQrActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebLoginByQrActivity instance) {
    // The provider is asked on each call, so each injected activity gets whatever instance the
    // provider returns at that time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      WebLoginByQrActivity instance, WebLoginByQrPresenter presenter) {
    instance.presenter = presenter;
  }
}
