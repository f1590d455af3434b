/*
 * Plugs SimpleXML into Retrofit for both directions of body conversion: replies are read into the
 * declared model class, and request objects are serialized into an in-memory XML body. Both
 * converters accept only plain classes, so generic return or parameter types are left to other
 * factories. Checked SimpleXML exceptions are wrapped in IOException, the only checked exception
 * Retrofit's converters may throw.
 */
package ru.cytanex.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Writes request bodies and reads replies with SimpleXML. Any model class goes through it, the
 * HttpModel family as well as MakeEcommerceResponse, which has no common base.
 */
final class HttpModelConverter extends Converter.Factory {

    static final MediaType MEDIA_TYPE = MediaType.parse("application/xml; charset=UTF-8");

    private final Serializer serializer;

    HttpModelConverter(Serializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null declines the type, so a parameterized type such as a List of models is
        // left for any later factory Retrofit holds.
        if (!(type instanceof Class))
            return null;
        final Class<?> cls = (Class<?>) type;
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // Non-strict, as for the QR reply: elements a newer bank adds don't break reading.
                    return serializer.read(cls, value.charStream(), false);
                } catch (IOException | RuntimeException e) {
                    // I/O and runtime errors pass through unchanged; only the remaining checked
                    // exceptions from SimpleXML are wrapped below, with the original as the cause.
                    throw e;
                } catch (Exception e) {
                    throw new IOException("Cannot read " + cls.getSimpleName(), e);
                } finally {
                    // Closing in finally releases the reply's connection even when parsing fails.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!(type instanceof Class))
            return null;
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    serializer.write(value, out);
                } catch (IOException | RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IOException("Cannot write " + value.getClass().getSimpleName(), e);
                }
                // The whole document is buffered first, so a serialization failure surfaces before
                // any request body exists.
                return RequestBody.create(MEDIA_TYPE, out.toByteArray());
            }
        };
    }
}
