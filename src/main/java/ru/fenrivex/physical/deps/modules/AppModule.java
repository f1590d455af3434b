/*
 * Dagger module that keeps the App passed to its constructor and serves it as the singleton
 * Context qualified with ForApplication, which the providers in MainModule ask for.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.deps.scopes.ForApplication;

@Module
public class AppModule {

    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides @Singleton @ForApplication
    public Context provideContext() {
        return application;
    }
}
