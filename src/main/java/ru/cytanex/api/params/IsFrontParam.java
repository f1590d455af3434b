package ru.cytanex.api.params;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.Gson;

/**
 * A config parameter of the bank, typed by its subclass ({@code extends IsFrontParam<Boolean>}), named
 * by {@link ParamName}. The bank sends a String parameter as plain text and any other type as JSON
 * ({@code true}, {@code 19}, {@code ["uin","docIdx"]}, {@code {"RUB":"Рубли"}}).
 *
 * @param <T> the parameter's value type
 */
public abstract class IsFrontParam<T> {

    private static final Gson GSON = new Gson();

    private T value;

    /**
     * The bank's value, or null when it has none (subclasses then fall back to defaultValue()).
     */
    public T value() {
        return value;
    }

    public T defaultValue() {
        return null;
    }

    /**
     * Takes the bank's text of the parameter; null leaves it unset.
     */
    void load(String text) {
        value = text == null ? null : parse(text);
    }

    @SuppressWarnings("unchecked")
    T parse(String text) {
        Type type = valueType();
        if (type == String.class)
            return (T) text;
        return GSON.fromJson(text, type);
    }

    /**
     * The value type, read from the subclass's declaration.
     */
    Type valueType() {
        return typeArguments(IsFrontParam.class)[0];
    }

    /**
     * The type arguments the concrete class gives to {@code base} (all parameter classes name them
     * outright, so no type variables are left to resolve).
     */
    Type[] typeArguments(Class<?> base) {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        if (cls == null)
            throw new IllegalStateException(getClass().getName() + " does not extend " + base.getSimpleName());
        return ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments();
    }
}
