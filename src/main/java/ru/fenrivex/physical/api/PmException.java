/*
 * Wraps an error code and a user-facing message in an unchecked exception, built either directly
 * or from an IsFrontApiError's text and code. Callers test the code with is, and isInvalidSession
 * recognises a session the bank has dropped in either this type or a raw IsFrontApiException.
 */
package ru.fenrivex.physical.api;

import java.util.List;

import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.model.IsFrontApiError;

/**
 * An error the app shows to the user: the message is the text to show, the code the bank's (or the
 * app's own) error code that callers branch on.
 */
public class PmException extends RuntimeException {

    public static final String INVALID_SESSION = "INVALID_SESSION";

    /**
     * May be null; is then matches nothing, because code.equals(null) is false.
     */
    private final String code;

    public PmException(String message, String code) {
        super(message);
        this.code = code;
    }

    public PmException(IsFrontApiError error) {
        this(error.text, error.code);
    }

    public String getCode() {
        return code;
    }

    public boolean is(String code) {
        // The null check on the argument comes first, so is(null) is false even when this
        // exception's own code is also null.
        return code != null && code.equals(this.code);
    }

    /**
     * True when the bank no longer knows the session, so the app has to end it rather than show
     * the error. Replies that bypassed the exception hook still arrive as IsFrontApiException.
     */
    public static boolean isInvalidSession(Throwable error) {
        if (error instanceof PmException) {
            return ((PmException) error).is(INVALID_SESSION);
        }
        if (error instanceof IsFrontApiException) {
            final List<IsFrontApiError> errors = ((IsFrontApiException) error).getErrors();
            if (errors != null) {
                for (IsFrontApiError e : errors) {
                    // One matching entry decides, even when the list also holds other errors; a
                    // null list falls through to false.
                    if (INVALID_SESSION.equals(e.code)) return true;
                }
            }
        }
        return false;
    }
}
