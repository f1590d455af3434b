/*
 * Produces the Picasso instance by giving MainModule.providePicasso three values: a Context, a
 * JsonApi and a Store. Each value comes from its own provider and is read on every get(). The
 * static providePicasso method runs the same module call for callers that already have the three
 * values.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;

public final class MainModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  public MainModule_ProvidePicassoFactory(
      MainModule module,
      Provider<Context> contextProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Picasso get() {
    // Java evaluates arguments left to right, so the providers are called in the order Context,
    // JsonApi, then Store. If one of them throws, the providers after it are not called.
    return providePicasso(
        module, contextProvider.get(), jsonApiProvider.get(), storeProvider.get());
  }

  public static MainModule_ProvidePicassoFactory create(
      MainModule module,
      Provider<Context> contextProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider) {
    return new MainModule_ProvidePicassoFactory(
        module, contextProvider, jsonApiProvider, storeProvider);
  }

  public static Picasso providePicasso(
      MainModule instance, Context context, JsonApi jsonApi, Store store) {
    // checkNotNullFromProvides throws a NullPointerException if providePicasso returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePicasso(context, jsonApi, store));
  }
}
