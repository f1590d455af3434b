package ru.cytanex.api.params;

import java.lang.reflect.Type;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * A parameter holding a table, sent by the bank as a JSON object.
 */
public abstract class MapIsFrontParam<K, V> extends IsFrontParam<Map<K, V>> {

    @Override
    Type valueType() {
        return TypeToken.getParameterized(Map.class, typeArguments(MapIsFrontParam.class)).getType();
    }
}
