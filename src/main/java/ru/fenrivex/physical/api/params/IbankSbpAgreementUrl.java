package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * ibank.sbp.sbp_agreement_url
 * Ссылка на скачивание Порядка применения Тарифов Банка (не максимально длинный, как в ibank.sbp.pay.term_and_conditions_url)
 */
@ParamName("ibank.sbp.sbp_agreement_url")
public class IbankSbpAgreementUrl extends IsFrontParam<String> {

    /**
     * An unset URL becomes the empty string, never null. Callers must treat "" as no link.
     */
    @Override
    public String value() {
        String value = super.value();
        return value == null ? defaultValue() : value;
    }

    @Override
    public String defaultValue() {
        return "";
    }
}
