/*
 * Builds CountryDictionaryPresenter instances for Dagger. get() takes a Session from the provider
 * on each call, while newInstance builds a presenter directly from a Session it is given.
 */
package ru.fenrivex.physical.ui.widgets.country;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class CountryDictionaryPresenter_Factory implements Factory<CountryDictionaryPresenter> {
	private final Provider<Session> sessionProvider;

	public CountryDictionaryPresenter_Factory(Provider<Session> sessionProvider) {
		this.sessionProvider = sessionProvider;
	}

	@Override
	public CountryDictionaryPresenter get() {
		// Each call creates a new presenter. Whether the presenters share one Session depends on
		// the provider.
		return newInstance(sessionProvider.get());
	}

	public static CountryDictionaryPresenter_Factory create(Provider<Session> sessionProvider) {
		return new CountryDictionaryPresenter_Factory(sessionProvider);
	}

	public static CountryDictionaryPresenter newInstance(Session session) {
		return new CountryDictionaryPresenter(session);
	}
}
