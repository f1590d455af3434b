package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Таймаут запроса статуса операции после возврата на наш сайт.
 * Параметр: ibank.sbp.tpo1630_timeout
 * Длительность таймаута отправки запроса статуса операции в
 * банк плательщика. В милисекундах.
 * Тип значения параметра: Число
 * Значение по умолчанию (если параметра нет): 10000.
 */
@ParamName("ibank.sbp.tpo1630_timeout")
public class IbankSbpTpo1630_timeout extends IsFrontParam<Long> {

    /**
     * The value is in milliseconds. An unset value gives 10000 ms, matching the documented
     * default.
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
