package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * ibank.payment.restricted_bics.physical.error
 * Сообщение об ошибке выполнения запроса пользователем банка с ограниченным функционалом переводов для физ. лиц
 * Формат: Текстовое значение
 */
@ParamName("ibank.payment.restricted_bics.physical.error")
public class IbankPaymentRestrictedBicsPhysicalError extends IsFrontParam<String> {
}
