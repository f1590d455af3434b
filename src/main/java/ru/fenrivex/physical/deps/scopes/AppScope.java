package ru.fenrivex.physical.deps.scopes;

import javax.inject.Scope;

/**
 * Аннотация {@code AppScope} предназначена для хранения экземпляров,
 * которые используются во всём приложении.
 */

@Scope
public @interface AppScope {
}
