/*
 * Subclass of IsFrontApiException, so handlers catching the general type also receive an exhausted
 * poll's last error.
 */
package ru.cytanex.api;

import ru.cytanex.api.model.IsFrontApiError;

/**
 * Signals a poll whose result is not ready yet; when the attempts run out, the caller receives it as
 * the final error.
 */
public class IsFrontApiRetryException extends IsFrontApiException {

    public IsFrontApiRetryException(IsFrontApiError error) {
        super(error);
    }
}
