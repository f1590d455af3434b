package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Тип закрытия ссуд
 */
@ParamName("ibank.loan.payment.type.id")
public class IbankLoanPaymentTypeId extends IsFrontParam<String> {
}
