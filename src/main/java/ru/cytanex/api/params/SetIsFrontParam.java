package ru.cytanex.api.params;

import java.lang.reflect.Type;
import java.util.Set;

import com.google.gson.reflect.TypeToken;

/**
 * A parameter holding a set of values, sent by the bank as a JSON array.
 */
public abstract class SetIsFrontParam<T> extends IsFrontParam<Set<T>> {

    @Override
    Type valueType() {
        return TypeToken.getParameterized(Set.class, typeArguments(SetIsFrontParam.class)).getType();
    }
}
