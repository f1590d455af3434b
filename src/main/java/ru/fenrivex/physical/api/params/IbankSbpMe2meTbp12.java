package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Наименование: ibank.sbp.me2me.tbp1_2
 * Описание: Таймаут запроса тбп 1.2 в секундах
 * Тип величины: Целое число
 * Значение по умолчанию: 7
 */
@ParamName("ibank.sbp.me2me.tbp1_2")
public class IbankSbpMe2meTbp12 extends IsFrontParam<Long> {


    /**
     * The configured value is in seconds and is converted to milliseconds. For example, 7 becomes
     * 7000. The default is already in milliseconds and is not multiplied.
     */
    @Override
    public Long value() {
        Long value = super.value();
        return value == null ? defaultValue() : value * 1000;
    }

    @Override
    public Long defaultValue() {
        return 7000L;
    }
}
