/*
 * String parameter "ibank.cards.date_close" whose default is the text "2200-01-01" in
 * year-month-day form.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * <br>Самообслуживание. Закрытие карты</br>
 * Назначение: дата закрытия карты
 */
@ParamName("ibank.cards.date_close")
public class IbankCardsDateClose extends IsFrontParam<String> {
    /**
     * Only the default is overridden here; value() is inherited unchanged.
     */
    @Override
    public String defaultValue() {
        return "2200-01-01";
    }
}
