package ru.cytanex.api;

import rx.functions.Func1;

/**
 * Picks one part (usually the list) out of a response, for {@code OperatorSafeList}.
 */
abstract class Pluck<T, R> implements Func1<T, R> {
}
