/*
 * Dagger member injector for NewsListFragment: injectMembers takes one presenter from the provider
 * per call and writes it straight into the fragment's field. Because the assignment comes from
 * outside the class, that field cannot be private.
 */
package ru.fenrivex.physical.ui.common.news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsListFragment_MembersInjector
    implements MembersInjector<NewsListFragment> {
  private final Provider<NewsListPresenter> presenterProvider;

  public NewsListFragment_MembersInjector(Provider<NewsListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsListFragment> create(
      Provider<NewsListPresenter> presenterProvider) {
    return new NewsListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      NewsListFragment instance, NewsListPresenter presenter) {
    instance.presenter = presenter;
  }
}
