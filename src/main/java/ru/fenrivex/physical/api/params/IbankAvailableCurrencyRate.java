package ru.fenrivex.physical.api.params;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Параметры, определяющие, курсы валют каких приватных банков (ibank-ов) необходимо получать
 */
@ParamName("ibank.available.currency.rate")
public class IbankAvailableCurrencyRate extends IsFrontParam<List<Map<String, String>>>{

    /**
     * With no configured list, no bank's rates are requested, rather than failing on a null list.
     */
    @Override
    public List<Map<String, String>> defaultValue() {
        return Collections.emptyList();
    }
}
