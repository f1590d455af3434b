/*
 * Dagger member injector for NewsItemActivity: each injectMembers call pulls one presenter from
 * the provider and assigns it directly to the activity's field. That direct assignment from
 * another class is why the field is package-visible rather than private.
 */
package ru.fenrivex.physical.ui.common.news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsItemActivity_MembersInjector
    implements MembersInjector<NewsItemActivity> {
  private final Provider<NewsItemPresenter> presenterProvider;

  public NewsItemActivity_MembersInjector(Provider<NewsItemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsItemActivity> create(
      Provider<NewsItemPresenter> presenterProvider) {
    return new NewsItemActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsItemActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      NewsItemActivity instance, NewsItemPresenter presenter) {
    instance.presenter = presenter;
  }
}
