package ru.fenrivex.physical.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.http.HttpJsonModel;

/**
 * An error reply of the bank: every error it listed, with the first one as message and code.
 */
public class ApiException extends PmException {

    private final List<IsFrontApiError> errors;

    public ApiException(List<IsFrontApiError> errors) {
        this(errors == null ? Collections.<IsFrontApiError>emptyList() : errors,
                errors == null || errors.isEmpty() ? new IsFrontApiError() : errors.get(0));
    }

    private ApiException(List<IsFrontApiError> errors, IsFrontApiError first) {
        super(first);
        this.errors = errors;
    }

    /**
     * The JSON API's errors in the XML API's shape, so one error display serves both.
     */
    public static ApiException create(JsonError error) {
        final List<IsFrontApiError> errors = new ArrayList<>();
        final HttpJsonModel[] models = error.getErrors();
        if (models != null) {
            for (HttpJsonModel model : models) {
                final IsFrontApiError e = new IsFrontApiError(model.code, model.message);
                e.field = model.field;
                errors.add(e);
            }
        }
        if (errors.isEmpty()) {
            errors.add(new IsFrontApiError(error.getMessage()));
        }
        return new ApiException(errors);
    }

    public List<IsFrontApiError> getErrors() {
        return errors;
    }

    /**
     * True when any of the listed errors has this code.
     */
    @Override
    public boolean is(String code) {
        for (IsFrontApiError e : errors) {
            if (code != null && code.equals(e.code)) return true;
        }
        return false;
    }
}
