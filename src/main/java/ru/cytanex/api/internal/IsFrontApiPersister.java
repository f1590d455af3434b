package ru.cytanex.api.internal;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.simpleframework.xml.transform.Matcher;
import org.simpleframework.xml.transform.Transform;

/**
 * Персистер сериализации и десериализации для исфронта.
 *
 * Persister не умеет конвертировать "12,3" в число, интерпретируемое как 12.3,
 * поэтому для Double и Integer подключены свои трансформеры.
 */
public final class IsFrontApiPersister extends Persister {

    /**
     * Defaults to an indent of 0.
     */
    public IsFrontApiPersister() {
        this(0);
    }

    public IsFrontApiPersister(int indent) {
        // Every value typed Double or Integer passes through the custom transformers below.
        super(new IsFrontApiMatcher(), new IsFrontApiFormat(indent));
    }

    /**
     * Формат XML документов.
     *
     * Задаёт отступ и пролог с кодировкой UTF-8.
     */
    static final class IsFrontApiFormat extends Format {

        public IsFrontApiFormat(int indent) {
            // The prolog is fixed, declaring UTF-8 encoding.
            super(indent, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        }
    }

    /**
     * Подбирает трансформеры для Double и Integer.
     */
    static final class IsFrontApiMatcher implements Matcher {

        @Override
        public Transform match(Class cls) throws Exception {
            // Double and Integer are final, so isAssignableFrom matches only those boxed types.
            // Primitive double and int fields are not matched here.
            if (Double.class.isAssignableFrom(cls)) {
                return DoubleTransformer.getInstance();
            }
            if (Integer.class.isAssignableFrom(cls)) {
                return IntegerTransformer.getInstance();
            }
            // Returning null lets Persister use its built-in transform for every other type.
            return null;
        }
    }
}
