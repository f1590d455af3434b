package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.ParamName;
import ru.cytanex.api.params.SetIsFrontParam;

/**
 * ibank.pervomay.card.bins
 * Условие вывода услуги МИНИ в физических, корп х стало БЕЗ наличия карт.
 * Список значений. БИНы карт, наличие которых является условием ПОЛУЧЕНИЯ ЛОЯЛЬНОЙ РК. По умолчанию пусто
 */
@ParamName("ibank.pervomay.card.bins")
public class IbankPervomayCardBins extends SetIsFrontParam<String> {
}
