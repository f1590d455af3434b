/*
 * List of strings under "ibank.payment.fee.custom.check.kontos"; only the default, an empty list,
 * is overridden, while value() is inherited.
 */
package ru.fenrivex.physical.api.params;

import java.util.Collections;
import java.util.List;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Деньги. Постоянные переводы.
 * <p>
 */


@ParamName("ibank.payment.fee.custom.check.kontos")
public class IbankPaymentFeeCustomCheckKontos extends IsFrontParam<List<String>> {

    @Override
    public List<String> defaultValue() {
        // Collections.emptyList() is immutable, so callers must copy it before adding.
        return Collections.emptyList();
    }
}
