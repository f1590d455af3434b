package ru.fenrivex.physical.api.params;

import java.util.List;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * ibank.payment.restricted_bics.physical.bics
 * Список БИК-ов с ограниченным функционалом переводов для физ. лиц
 * Формат: Список значений. Возможное значение: L1T4 и L5T8, где L1T4 -
 * БИК с 1 по 4 символ, L5T8 - остальные символы БИКа
 */
@ParamName("ibank.payment.restricted_bics.physical.bics")
public class IbankPaymentRestrictedBicsPhysicalBics extends IsFrontParam<List<String>> {
}
