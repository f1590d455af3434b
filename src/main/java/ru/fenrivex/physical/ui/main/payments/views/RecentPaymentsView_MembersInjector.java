/*
 * Dagger members injector for RecentPaymentsView: injectMembers takes a Picasso from the provider
 * on each call and writes it into the view's package-visible picasso field through injectPicasso.
 */
package ru.fenrivex.physical.ui.main.payments.views;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects dependencies to {@link ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView}.
 */
public final class RecentPaymentsView_MembersInjector implements MembersInjector<RecentPaymentsView> {

    private final Provider<Picasso> picassoProvider;

    public RecentPaymentsView_MembersInjector(
            Provider<Picasso> picassoProvider
    ) {
        this.picassoProvider = picassoProvider;
    }

    public static MembersInjector<RecentPaymentsView> create(
            Provider<Picasso> picassoProvider) {
        return new RecentPaymentsView_MembersInjector(picassoProvider);
    }

    @Override
    public void injectMembers(RecentPaymentsView instance) {
        injectPicasso(instance, picassoProvider.get());
    }

    /**
     * Injects value to field.
     */
    public static void injectPicasso(RecentPaymentsView instance, Picasso picasso) {
        // This is a plain field assignment, so the field has to stay non-private and in this
        // package.
        instance.picasso = picasso;
    }

}
