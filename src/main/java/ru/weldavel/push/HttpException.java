/*
 * Carries the HTTP status of a failed push-server reply so callers can branch on getCode; the
 * message reads, for example, "HTTP 404 Not Found".
 */
package ru.weldavel.push;

/**
 * A push-server reply with a status other than 2xx; 304 on a message request means nothing new.
 */
public class HttpException extends Exception {

    private final int code;

    public HttpException(int code, String message) {
        super(String.format("HTTP %1$d %2$s", code, message));
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
