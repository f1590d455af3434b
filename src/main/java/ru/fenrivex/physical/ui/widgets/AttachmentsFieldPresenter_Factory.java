/*
 * Dagger factory for AttachmentsFieldPresenter: get() builds a new presenter on every call with
 * the JsonApi taken from the provider, while newInstance builds one directly from a given JsonApi.
 */
package ru.fenrivex.physical.ui.widgets;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class AttachmentsFieldPresenter_Factory implements Factory<AttachmentsFieldPresenter> {

    private final Provider<JsonApi> jsonApiProvider;


    @SuppressWarnings("WeakerAccess")
    public AttachmentsFieldPresenter_Factory(
            Provider<JsonApi> jsonApiProvider) {
        this.jsonApiProvider = jsonApiProvider;
    }


    @Override
    public AttachmentsFieldPresenter get() {
        // Nothing is cached here, so two get() calls give two presenters.
        return newInstance(jsonApiProvider.get());
    }


    public static AttachmentsFieldPresenter_Factory create(
            Provider<JsonApi> jsonApiProvider) {
        return new AttachmentsFieldPresenter_Factory(jsonApiProvider);
    }

    public static AttachmentsFieldPresenter newInstance(JsonApi jsonApi) {
        return new AttachmentsFieldPresenter(jsonApi);
    }
}
