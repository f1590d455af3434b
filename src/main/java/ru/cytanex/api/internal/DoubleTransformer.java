package ru.cytanex.api.internal;

import java.math.BigDecimal;

import org.simpleframework.xml.transform.Transform;

/**
 * Умеет конвертировать Double как из, так и в XML
 */
final class DoubleTransformer implements Transform<Double> {
    /**
     * Written values are rounded half-up to six decimal places, then trailing zeros are dropped.
     */
    private static final int SCALE = 6;

    /**
     * Получить инстанс
     */
    public static DoubleTransformer getInstance() {
        return Holder.INSTANCE;
    }

    private DoubleTransformer() { }

    /**
     * Интерпретирует текст Xml как число
     *
     * @param s XML текст
     * @return Число
     */
    @Override
    public Double read(String s) throws Exception {
        // A null input and any text that cannot be parsed both read as 0, never as null.
        Double retval = 0d;
        if (s == null) {
            return retval;
        }

        String value = s;
        // A decimal comma is accepted: "12,3" reads as 12.3.
        if (s.contains(",")) {
            value = value.replace(',', '.');
        }

        try {
            retval = Double.parseDouble(value);
        } catch (Exception e) {
            // некорректное значение читается как 0
        }
        return retval;
    }

    /**
     * Распечатывает число в xml
     *
     * @param v Double
     */
    @Override
    public String write(Double v) throws Exception {
        // Null writes as null. Otherwise 1.2345678 becomes "1.234568" and 2.50 becomes "2.5", in
        // plain notation with no exponent.
        return v == null
                ? null
                : BigDecimal
                .valueOf(v)
                .setScale(SCALE, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    /**
     * Холдер инстанса
     */
    private static final class Holder {
        /**
         * Lazy holder: the single instance is created on first access, and the JVM's class
         * initialisation guards it.
         */
        static final DoubleTransformer INSTANCE = new DoubleTransformer();
    }
}
