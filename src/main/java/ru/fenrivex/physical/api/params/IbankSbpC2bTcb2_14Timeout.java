package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * ibank.sbp.c2b.tc2b_2_14_timeout
 * Время первой итерации вызова tc2b_2_14
 * Длительность таймаута отправки запроса статуса операции в
 * банк плательщика. В милисекундах.
 * Тип значения параметра: Число
 * Значение по умолчанию (если параметра нет): 15000.
 */
@ParamName("ibank.sbp.c2b.tc2b_2_14_timeout")
public class IbankSbpC2bTcb2_14Timeout extends IsFrontParam<Long> {

    /**
     * The value is in milliseconds. An unset value gives 15000 ms, matching the default stated
     * above.
     */
    @Override
    public Long value() {
        Long value = super.value();
        return value == null ? defaultValue() : value;
    }

    @Override
    public Long defaultValue() {
        return 15000L;
    }
}
