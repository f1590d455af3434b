package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Привязка к депозиту при оформлении доходного банковского вклада в металлах
 */
@ParamName("ibank.metal.deposit.id")
public class IbankMetalDepositId extends IsFrontParam<String> {
}
