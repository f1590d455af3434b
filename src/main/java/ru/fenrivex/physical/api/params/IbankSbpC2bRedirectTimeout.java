package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * ibank.sbp.c2b.redirect_timeout.
 *
 * Время, в течение которого мы будем опрашивать банк клиента, и ждать появления оплаты. В миллисекундах
 */
@ParamName("ibank.sbp.c2b.redirect_timeout")
public class IbankSbpC2bRedirectTimeout extends IsFrontParam<Long> {

    /**
     * The value is in milliseconds. An unset value waits 10000 ms, which is 10 seconds.
     */
    @Override
    public Long value() {
        Long value = super.value();
        return value == null ? defaultValue() : value;
    }

    @Override
    public Long defaultValue() {
        return 10000L;
    }
}
