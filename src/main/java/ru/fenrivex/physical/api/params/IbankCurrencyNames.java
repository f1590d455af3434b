package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.MapIsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * В разделе "Мои счета" выводится название вида счета (далее - Таблица наименований)
 * Таблица наименований состоит из строк вида: ISO код = Значение
 * По умолчанию таблица не содержит строк, для добавления новой строки нужно нажать кнопку Add и указать ISO код и соответствующее ему наименование вида счета
 * Если ISO код не содержится в Таблице наименований, то это не ошибка, отображаемое значение будет равно ISO коду
 * Если код видов счетов изменился (или отсутствует), а отображаемое значение не содержится в Таблице наименований,
 * то отображаемое значение будет error
 */
@ParamName("ibank.currency.names")
public class IbankCurrencyNames extends MapIsFrontParam<String, String> {
}
