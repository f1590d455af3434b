/*
 * Runs around every call on the client. Before sending, it adds the stored id to the request;
 * after the reply, it scans the Set-Cookie headers for the session cookie and stores its value for
 * the next request.
 */
package ru.cytanex.api;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the XML API session: it learns the id from the session cookie the bank sets when it creates
 * a session, and sends it with every later request as the query value {@code sid} (which
 * SessionController counts as activity) and as that cookie, since the client has no cookie jar.
 */
class IsSessionHttpInterceptor implements Interceptor {

    static final String SESSION_COOKIE = "JSESSIONID";
    static final String SESSION_PARAM = "sid";

    /**
     * The last session id the bank gave; IsFrontApi falls back to it when it has none of its own.
     */
    volatile String sessionValue;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read once into a local, so one request uses a single id even if another call updates the
        // field meanwhile.
        String sid = sessionValue;
        if (sid != null && !sid.isEmpty()) {
            HttpUrl url = request.url();
            Request.Builder builder = request.newBuilder();
            // An explicit sid already in the URL wins; the stored id is only a default, and
            // likewise for an existing Cookie header.
            if (url.queryParameter(SESSION_PARAM) == null) {
                builder.url(url.newBuilder().addQueryParameter(SESSION_PARAM, sid).build());
            }
            if (request.header("Cookie") == null) {
                builder.header("Cookie", SESSION_COOKIE + "=" + sid);
            }
            request = builder.build();
        }

        Response response = chain.proceed(request);

        // Every reply, error statuses included, can replace the id; when several session cookies
        // arrive, the last one stays.
        List<Cookie> cookies = Cookie.parseAll(request.url(), response.headers());
        for (Cookie cookie : cookies) {
            if (SESSION_COOKIE.equals(cookie.name())) {
                sessionValue = cookie.value();
            }
        }
        return response;
    }
}
