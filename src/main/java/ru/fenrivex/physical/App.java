package ru.fenrivex.physical;

import android.app.Application;

import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.deps.components.CoreInjector;

/**
 * Application base: builds the flavour's core graph and its injector once, at start, and hands them
 * out statically to screens, presenters and services.
 */
public abstract class App extends Application {

    private static App instance;

    protected CoreComponent coreComponent;
    private CoreInjector injector;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The injector is built from coreComponent, so the core graph comes first.
        coreComponent = createCoreComponent();
        injector = createInjector();
    }

    /**
     * The flavour's core graph (its MainModule decides GCM, analytics, crash reporting...).
     */
    protected abstract CoreComponent createCoreComponent();

    /**
     * The flavour's injector; it may add injection targets of its own to CoreInjector.
     */
    protected abstract CoreInjector createInjector();

    public static CoreComponent core() {
        return instance.coreComponent;
    }

    /**
     * Typed by the caller, so flavour code can take its own injector without a cast.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CoreInjector> T injector() {
        return (T) instance.injector;
    }
}
