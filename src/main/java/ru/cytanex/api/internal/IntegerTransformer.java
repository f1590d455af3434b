package ru.cytanex.api.internal;

import org.simpleframework.xml.transform.Transform;

/**
 * Умеет конвертировать Integer как из, так и в XML
 */
final class IntegerTransformer implements Transform<Integer> {

    /**
     * Получить инстанс
     */
    public static IntegerTransformer getInstance() {
        return Holder.INSTANCE;
    }

    private IntegerTransformer() { }

    /**
     * Интерпретирует текст Xml как число
     *
     * @param source XML текст
     * @return Число
     */
    @Override
    public Integer read(String source) throws Exception {
        // Null or non-numeric text reads as 0, never as null. Only NumberFormatException is
        // caught; a comma decimal such as "1,5" also reads as 0.
        try {
            return source != null ? Integer.parseInt(source) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }

    }

    /**
     * Распечатывает число в xml
     *
     * @param integer Integer
     */
    @Override
    public String write(Integer integer) throws Exception {
        // Null writes as null, so the attribute or element is left out.
        return integer == null ? null : String.valueOf(integer);
    }

    /**
     * Холдер инстанса
     */
    private static final class Holder {
        static final IntegerTransformer INSTANCE = new IntegerTransformer();
    }
}
