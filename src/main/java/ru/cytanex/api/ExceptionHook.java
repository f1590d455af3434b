package ru.cytanex.api;

/**
 * Lets the application replace the errors of every ApiService call (HTTP failures, error replies,
 * I/O errors) with its own exception types before subscribers see them.
 */
public interface ExceptionHook {

    /**
     * @param error the error the call ended with; API replies arrive as {@link IsFrontApiException}
     * @return the error to deliver instead, or the same one to keep it
     */
    Throwable transform(Throwable error);
}
