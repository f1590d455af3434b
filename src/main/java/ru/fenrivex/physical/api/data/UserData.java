/*
 * Loadable that fetches the user's details with a single getUserDetails call; the reload flag is
 * not consulted, so every load sends the same request.
 */
package ru.fenrivex.physical.api.data;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.UserDetails;

import rx.Observable;

import spike.rx.Loadable;

/**
 * The logged-in user's details; dropped with the session.
 */
public class UserData extends Loadable<UserDetails, Boolean> {

    private final IsFrontApi api;

    public UserData(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<UserDetails> loadFromExternal(Boolean reload) {
        return api.getUserDetails();
    }
}
