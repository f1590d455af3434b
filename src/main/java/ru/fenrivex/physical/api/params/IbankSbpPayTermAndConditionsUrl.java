/*
 * URL of the longest version of the tariff application document; value() returns an empty string
 * instead of null.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * ibank.sbp.pay.term_and_conditions_url
 * Ссылка на скачивание Порядка применения Тарифов Банка (максимально длинный)
 */
@ParamName("ibank.sbp.pay.term_and_conditions_url")
public class IbankSbpPayTermAndConditionsUrl extends IsFrontParam<String> {

    @Override
    public String value() {
        String value = super.value();
        return value == null ? defaultValue() : value;
    }

    @Override
    public String defaultValue() {
        // Callers should test for emptiness, not null, to detect a missing link.
        return "";
    }
}
