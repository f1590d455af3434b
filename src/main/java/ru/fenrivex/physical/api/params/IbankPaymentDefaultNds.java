/*
 * Double parameter "ibank.payment.default.nds"; value() returns the base number, or 20.0 when the
 * base value is null.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Деньги. Постоянные переводы.
 * <p>
 */
@ParamName("ibank.payment.default.nds")
public class IbankPaymentDefaultNds extends IsFrontParam<Double> {
    @Override
    public Double value() {
        Double value = super.value();
        return value == null ? defaultValue() : value;
    }

    @Override
    public Double defaultValue() {
        // Boxed as a Double, so callers receive an object rather than a primitive.
        return 20.0d;
    }
}
