/*
 * Fills the presenter field of GisgmpChargeListActivity from a Provider when the activity is
 * injected.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GisgmpChargeListActivity_MembersInjector implements MembersInjector<GisgmpChargeListActivity> {
	private final Provider<GisgmpChargeListPresenter> presenterProvider;

	public GisgmpChargeListActivity_MembersInjector(Provider<GisgmpChargeListPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<GisgmpChargeListActivity> create(Provider<GisgmpChargeListPresenter> presenterProvider) {
		return new GisgmpChargeListActivity_MembersInjector(presenterProvider);

  }

	@Override
	public void injectMembers(GisgmpChargeListActivity instance) {
		// The provider is asked for a presenter on each injection.
		injectPresenter(instance, presenterProvider.get());
	}

	/**
	 * Writes the field directly, which needs the presenter field to be visible within the package.
	 */
	public static void injectPresenter(GisgmpChargeListActivity instance, GisgmpChargeListPresenter presenter) {
		instance.presenter = presenter;
	}
}
