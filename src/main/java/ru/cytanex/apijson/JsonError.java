/*
 * Carries an HTTP status code and an array of error models as a checked exception. The first
 * constructor wraps one message and field in a one-element array, using the status as text for the
 * model code. The second stores a server-supplied array and fills each blank field from the code's
 * prefix before the first dot, changing those models in place. getMessage joins the messages with
 * newlines, while getLocalizedMessage also appends each non-null field after its message and a
 * colon.
 */
package ru.cytanex.apijson;

import ru.cytanex.apijson.http.HttpJsonModel;

public class JsonError extends Exception {
    public final int code;
    public final HttpJsonModel[] errors;

    public JsonError(int code, String message, String field) {
        this.code = code;
        this.errors = new HttpJsonModel[]{new HttpJsonModel(String.valueOf(code), message, field)};
    }

    public JsonError(int code, HttpJsonModel[] errors) {
        this.code = code;
        this.errors = errors;
        for (HttpJsonModel error : errors) {
            // For example, a model with code "amount.invalid" and no field gets field "amount"; a
            // code without a dot leaves the field as it was.
            if (((error.field == null) || (error.field.isEmpty())) && ((error.code != null) && (error.code.contains(".")))) {
                error.field = error.code.split("\\.")[0];
            }
        }
    }

    public HttpJsonModel[] getErrors() {
        return errors;
    }

    @Override
    public String getMessage() {
        if (errors.length == 0) {
            return "ERROR";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < errors.length; ++i) {
            builder.append(errors[i].message);
            if (i != errors.length - 1) {
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    @Override
    public String getLocalizedMessage() {
        if (errors.length == 0) {
            return "ERROR";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < errors.length; ++i) {
            String field = errors[i].field;
            if (field != null) {
                builder.append(String.format("%1$s: %2$s", errors[i].message, field));
            } else {
                builder.append(errors[i].message);
            }
            if (i != errors.length - 1) {
                builder.append("\n");
            }
        }
        return builder.toString();
    }
}
