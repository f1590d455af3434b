/*
 * Contract that a presenter's view fulfils: it owns the Rx subscriptions started for it, shows
 * error text and provides the Context used for resources.
 */
package ru.fenrivex.physical.ui.base;

import android.content.Context;

import rx.Subscription;

/**
 * Интерфейс представления.
 */
public interface PresenterView {

    void addSubscription(Subscription subscription);

    void removeSubscription(Subscription subscription);

    void clearSubscriptions();

    void onError(String errorMessage);

    Context getContext();
}
