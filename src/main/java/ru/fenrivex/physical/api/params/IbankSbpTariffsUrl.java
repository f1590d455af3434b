/*
 * URL for downloading the bank's tariffs; value() returns an empty string instead of null.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * ibank.sbp.tariffs_url
 * Ссылка на скачивание Тарифов Банка
 */
@ParamName("ibank.sbp.tariffs_url")
public class IbankSbpTariffsUrl extends IsFrontParam<String> {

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
