package ru.cytanex.api.params;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.ConfigParam;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The bank's config parameters, loaded once through get_config_parameter and kept for the app's life.
 */
public class IsFrontParams {

    private final IsFrontApi api;
    private final Map<Class<?>, IsFrontParam<?>> loaded = new ConcurrentHashMap<>();

    public IsFrontParams(IsFrontApi api) {
        this.api = api;
    }

    /**
     * The loaded parameter, or null when it has not been loaded yet.
     */
    @SuppressWarnings("unchecked")
    public <T extends IsFrontParam<?>> T get(Class<T> cls) {
        return (T) loaded.get(cls);
    }

    /**
     * The loaded parameter, or an unset one whose value() gives the default.
     */
    public <T extends IsFrontParam<?>> T getOrDefault(Class<T> cls) {
        T param = get(cls);
        return param != null ? param : create(cls);
    }

    /**
     * The loaded parameter, or loads it from the bank. A parameter the bank does not know comes back
     * unset; a bank error or an unreadable value ends the stream with that error.
     */
    public <T extends IsFrontParam<?>> Observable<T> getOrLoad(final Class<T> cls) {
        T param = get(cls);
        if (param != null)
            return Observable.just(param);
        return api.getConfigParameter(nameOf(cls))
                .map(new Func1<ConfigParam, T>() {
                    @Override
                    public T call(ConfigParam configParam) {
                        T param = create(cls);
                        param.load(configParam != null ? configParam.value : null);
                        return param;
                    }
                })
                .doOnNext(new Action1<T>() {
                    @Override
                    public void call(T param) {
                        loaded.put(cls, param);
                    }
                });
    }

    static String nameOf(Class<?> cls) {
        ParamName name = cls.getAnnotation(ParamName.class);
        if (name == null)
            throw new IllegalArgumentException(cls.getName() + " has no @ParamName");
        return name.value();
    }

    private static <T> T create(Class<T> cls) {
        try {
            return cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + cls.getName(), e);
        }
    }
}
