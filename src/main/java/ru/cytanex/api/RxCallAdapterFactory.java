/*
 * Wraps Retrofit's RxJava adapter so each Observable call passes through two stages. First, a
 * reply body carrying an error element is turned into a failed stream. Then any failure, including
 * those just raised, is normalized and handed to the hook. HttpException statuses are read with
 * the same XML converter as successful replies, and fall back to a synthetic error when the body
 * gives none. The hook sees the final throwable once, after this normalization.
 */
package ru.cytanex.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import ru.cytanex.api.http.HttpModel;
import ru.cytanex.api.model.IsFrontApiError;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;

/**
 * Adapts ApiService calls to {@code rx.Observable}, subscribed on the given scheduler. A reply with
 * {@code <error>} or {@code <errors>} and a non-2xx status both end the stream with an
 * {@link IsFrontApiException}; every error then goes through the {@link ExceptionHook}.
 */
final class RxCallAdapterFactory extends CallAdapter.Factory {

    private final CallAdapter.Factory delegate;
    private final ExceptionHook hook;

    private RxCallAdapterFactory(Scheduler scheduler, ExceptionHook hook) {
        this.delegate = scheduler != null
                ? RxJavaCallAdapterFactory.createWithScheduler(scheduler)
                : RxJavaCallAdapterFactory.create();
        this.hook = hook;
    }

    /**
     * @param scheduler the scheduler calls subscribe on, or null to run where subscribed
     * @param hook      replaces errors with the application's own, or null to keep them
     */
    static CallAdapter.Factory create(Scheduler scheduler, ExceptionHook hook) {
        return new RxCallAdapterFactory(scheduler, hook);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try other adapter factories for non-Observable return
        // types.
        if (getRawType(returnType) != Observable.class)
            return null;
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Observable<Object>> adapter =
                (CallAdapter<Object, Observable<Object>>) delegate.get(returnType, annotations, retrofit);
        if (adapter == null)
            return null;
        // The same converter reads an error status's body, since the bank explains it there too.
        final Converter<ResponseBody, ?> errorConverter = adapter.responseType() == ResponseBody.class
                ? null : retrofit.responseBodyConverter(adapter.responseType(), annotations);
        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Observable<Object> adapt(Call<Object> call) {
                // The delegate's Observable emits the converted body or fails with HttpException
                // for non-2xx statuses.
                return adapter.adapt(call)
                        .flatMap(new Func1<Object, Observable<Object>>() {
                            @Override
                            public Observable<Object> call(Object body) {
                                // Bodies without error elements, and bodies that are not HttpModel
                                // at all, pass through untouched.
                                IsFrontApiException error = errorOf(body);
                                return error != null ? Observable.error(error) : Observable.just(body);
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                            @Override
                            public Observable<Object> call(Throwable t) {
                                // Only HttpException is rewritten; network and parsing errors
                                // reach the hook as they were.
                                if (t instanceof HttpException)
                                    t = fromHttp((HttpException) t, errorConverter);
                                return Observable.error(hook != null ? hook.transform(t) : t);
                            }
                        });
            }
        };
    }

    /**
     * Shared check for any body: null when it is not an HttpModel or carries neither element, so
     * callers treat null as success.
     */
    static IsFrontApiException errorOf(Object body) {
        if (!(body instanceof HttpModel))
            return null;
        HttpModel model = (HttpModel) body;
        // As in TransformerIsFrontApiError, the single error wins over the list.
        if (model.error != null)
            return new IsFrontApiException(model.error);
        if (model.errors != null)
            return new IsFrontApiException(model.errors);
        return null;
    }

    private static IsFrontApiException fromHttp(HttpException e, Converter<ResponseBody, ?> converter) {
        ResponseBody errorBody = e.response() != null ? e.response().errorBody() : null;
        // A null converter means the call returns a raw ResponseBody, so no error element can be
        // parsed and the status is used directly.
        if (converter != null && errorBody != null) {
            try {
                IsFrontApiException error = errorOf(converter.convert(errorBody));
                if (error != null)
                    return error;
            } catch (Exception ignored) {
                // not an XML reply (a proxy's page, say): the status alone describes it
            }
        }
        // For a 503 with reason Service Unavailable, this yields code HTTP_503 and text HTTP 503
        // Service Unavailable.
        IsFrontApiException error = new IsFrontApiException(
                new IsFrontApiError("HTTP_" + e.code(), "HTTP " + e.code() + " " + e.message()));
        // The constructor sets only a message, so the cause is still unset and initCause can
        // attach the original HttpException with its status and response.
        error.initCause(e);
        return error;
    }
}
