package ru.fenrivex.physical.api.params;

import java.util.HashMap;
import java.util.Map;

import ru.cytanex.api.params.MapIsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * ibank.login.greeting.text
 * Первоначальное авторизационное приветствие «auth.greeting
 * на экране входа в приложение, ключом которого является
 * текущее время суток. Возможные ключи morning, day, evening,
 * night. Возможные значения «Доброе утро», «Добрый день»,
 * «Добрый вечер», «Доброй ночи».
 */
@ParamName("ibank.login.greeting.text")
public class IbankLoginGreetingText extends MapIsFrontParam<String, String> {
    /**
     * Only an absent map falls back to the defaults. A configured map replaces them whole, so keys
     * missing from it are not filled in from the defaults.
     */
    @Override
    public Map<String, String> value(){
        Map<String, String> value = super.value();
        return value == null ? defaultValue() : value;
    }

    @Override
    public Map<String, String> defaultValue(){
        // A fresh anonymous HashMap subclass is built on every call, so callers may modify it
        // without affecting later calls.
        return new HashMap<String, String>(){{
            put("morning", "Доброе утро");
            put("day", "Добрый день");
            put("evening", "Добрый вечер");
            put("night", "Доброй ночи");
        }};
    }
}
