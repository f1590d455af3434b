/*
 * Wraps one or more API error elements as an unchecked exception. Its message is built from the
 * first error as its code and text joined by a colon, and stays null when there are no errors.
 */
package ru.cytanex.api;

import java.util.Collections;
import java.util.List;

import ru.cytanex.api.model.IsFrontApiError;

/**
 * An error reply of the XML API ({@code <error>} or {@code <errors>}), or an HTTP failure put in the
 * same shape.
 */
public class IsFrontApiException extends RuntimeException {

    private final List<IsFrontApiError> errors;

    public IsFrontApiException(IsFrontApiError error) {
        this(Collections.singletonList(error));
    }

    public IsFrontApiException(List<IsFrontApiError> errors) {
        super(describe(errors));
        this.errors = errors;
    }

    public List<IsFrontApiError> getErrors() {
        return errors;
    }

    /**
     * An empty {@code <errors/>} still counts as a failure; it then yields an error without text, so
     * callers fall back to their generic message.
     */
    public IsFrontApiError getFirstError() {
        // Never returns null, even when the list itself is null or empty.
        return errors == null || errors.isEmpty() ? new IsFrontApiError() : errors.get(0);
    }

    private static String describe(List<IsFrontApiError> errors) {
        if (errors == null || errors.isEmpty())
            return null;
        IsFrontApiError first = errors.get(0);
        return first.code + ": " + first.text;
    }
}
