/*
 * Builds GisgmpChargeListPresenter instances by taking a JsonApi and a Session from their
 * providers.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class GisgmpChargeListPresenter_Factory implements Factory<GisgmpChargeListPresenter> {
	private final Provider<JsonApi> jsonApiProvider;

	private final Provider<Session> sessionProvider;

	public GisgmpChargeListPresenter_Factory(Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
		this.jsonApiProvider = jsonApiProvider;
		this.sessionProvider = sessionProvider;
	}

	@Override
	public GisgmpChargeListPresenter get() {
		// Both providers are asked again for each get, so every call builds a new presenter from
		// whatever they return.
		return newInstance(jsonApiProvider.get(), sessionProvider.get());
	}

	public static GisgmpChargeListPresenter_Factory create(Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
		return new GisgmpChargeListPresenter_Factory(jsonApiProvider, sessionProvider);
	}

	/**
	 * Builds a presenter directly from ready dependencies, without going through the providers.
	 */
	public static GisgmpChargeListPresenter newInstance(JsonApi jsonApi, Session session) {
		return new GisgmpChargeListPresenter(jsonApi, session);
	}
}
