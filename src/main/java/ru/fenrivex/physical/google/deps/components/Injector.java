/*
 * Dagger component for the Google build: it takes its bindings from CoreComponent and adds
 * injection into AtmsFragment and PmGcmListenerService.
 */
package ru.fenrivex.physical.google.deps.components;

import dagger.Component;

import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.deps.components.CoreInjector;
import ru.fenrivex.physical.google.gcm.PmGcmListenerService;
import ru.fenrivex.physical.google.ui.common.atms.AtmsFragment;

@Component(dependencies = CoreComponent.class)
public interface Injector extends CoreInjector {
    void inject(AtmsFragment fragment);

    void inject(PmGcmListenerService service);
}
