/*
 * Loadable whose only load step is the IsFront questionnaires call; the reload flag is not
 * consulted, so a reload sends the same request.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Questionary;

import rx.Observable;

import spike.rx.Loadable;

/**
 * The questionnaires the bank asks the current customer to fill in.
 */
public class Questionnaires extends Loadable<List<Questionary>, Boolean> {

    private final IsFrontApi api;

    public Questionnaires(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Questionary>> loadFromExternal(Boolean reload) {
        return api.questionnaires();
    }
}
