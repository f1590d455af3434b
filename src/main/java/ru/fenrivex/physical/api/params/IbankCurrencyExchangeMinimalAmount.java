package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.MapIsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * <p>
 * Перечень минимальных сумм перевода между счетами, для каждой пары ISO кодов валют, участвующих в конверсии
 * </p>
 * <b>Ключ</b> - строка для "дублирования" информации, вида: ISO_from - ISO_to <br/>
 * <b>Значение</b> - сумма в валюте из ISO_from
 */
@ParamName(value = "ibank.currency.exchange.minimal.amout.with.rate.map")
public class IbankCurrencyExchangeMinimalAmount extends MapIsFrontParam<String, Double> {
}
