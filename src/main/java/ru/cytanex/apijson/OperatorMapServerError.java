/*
 * Turns a stream of Retrofit responses into a stream of response bodies for RxJava 1, and fails
 * the subscriber with JsonError when the HTTP status is unsuccessful. One shared instance serves
 * every type parameter through an unchecked cast, which works because the operator's only state is
 * a Gson that does not depend on the type. For an error, the error body is read as text and parsed
 * with Gson into error models, with a generic "ERROR" model used when there is no usable body.
 */
package ru.cytanex.apijson;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import ru.cytanex.apijson.http.HttpJsonModel;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;

public class OperatorMapServerError<T> implements Observable.Operator<T, Response<T>> {

    private final static OperatorMapServerError<Object> instance = new OperatorMapServerError<>();

    private final Gson gson = new Gson();

    private OperatorMapServerError() {
    }

    public static <A> OperatorMapServerError<A> getInstance() {
        return (OperatorMapServerError<A>) instance;
    }

    @Override
    public Subscriber<? super Response<T>> call(Subscriber<? super T> subscriber) {
        return new Subscriber<Response<T>>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(Response<T> response) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // A successful response emits its body and completes the subscriber immediately.
                if (response.isSuccessful()) {
                    subscriber.onNext(response.body());
                    subscriber.onCompleted();
                } else {
                    int code = response.code();
                    ResponseBody body = response.errorBody();
                    // A null error body, or one declared with zero length, skips parsing; an
                    // unknown length reported as -1 still goes through parsing.
                    if ((body != null) && (body.contentLength() != 0)) {
                        try {
                            String s = body.string();
                            // Expects a JSON array of error models; other JSON shapes raise a Gson
                            // exception that is not caught here, and an empty-string body parses
                            // to null, which is reported like a body declared empty.
                            HttpJsonModel[] models = gson.fromJson(s, HttpJsonModel[].class);
                            subscriber.onError(models != null ? new JsonError(code, models)
                                    : new JsonError(code, "ERROR", null));
                        } catch (IOException e) {
                            // An IOException from reading the body becomes a JsonError that
                            // carries its message and the status code.
                            Exceptions.throwIfFatal(e);
                            subscriber.onError(new JsonError(code, e.getMessage(), null));
                        }
                    } else {
                        subscriber.onError(new JsonError(code, "ERROR", null));
                    }
                }
            }
        };
    }
}
