package ru.fenrivex.physical.api;

import ru.cytanex.api.ExceptionHook;
import ru.cytanex.api.IsFrontApiException;

/**
 * Turns the XML API's error replies into ApiException, the type the app's presenters handle; other
 * failures (network, parsing) pass unchanged.
 */
public class ApiExceptionHook implements ExceptionHook {

    @Override
    public Throwable transform(Throwable error) {
        if (error instanceof IsFrontApiException) {
            return new ApiException(((IsFrontApiException) error).getErrors());
        }
        return error;
    }
}
