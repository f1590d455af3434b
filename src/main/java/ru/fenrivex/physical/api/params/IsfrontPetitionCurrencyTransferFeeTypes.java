/*
 * List of payment markers under "isfront.petition.currency_transfer.fee_types"; value() falls back
 * to the inherited defaultValue() when the base value is null.
 */
package ru.fenrivex.physical.api.params;

import java.util.List;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * isfront.petition.currency_transfer.fee_types
 * Назначение: признаки платежей, для которых запрашивается информация о комиссии
 */
@ParamName("isfront.petition.currency_transfer.fee_types")
public class IsfrontPetitionCurrencyTransferFeeTypes extends IsFrontParam<List<String>> {
    @Override
    public List<String> value() {
        // super.value() is read twice, once for the null test and once for the result.
        return (super.value() == null) ? defaultValue() : super.value();
    }
}
