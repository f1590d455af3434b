package ru.fenrivex.physical.api.params;

import java.util.Collections;
import java.util.List;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Первоначально параметр "ibank.transfer.card_transfer_by_account.special_conto"
 *
 * Перечень счетов, для которых перевод по счету будет проверять позицию в ОВП:
 *  Список счетов для кредитных карт, физ.лиц
 */
@ParamName("ibank.transfer.card_transfer_by_account.special_conto")
public class IbankCardTransferByAccountSpecialConto extends IsFrontParam<List<String>> {

    /**
     * An empty default means no account triggers the position check.
     */
    @Override
    public List<String> defaultValue() {
        return Collections.emptyList();
    }

    /**
     * Callers always get a list: an unset value becomes the empty list, so iterating needs no null
     * check.
     */
    @Override
    public List<String> value() {
        return super.value() == null ? defaultValue() : super.value();
    }
}
