/*
 * Plain String parameter for the loyalty rules URL with inherited behaviour.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("ibank.loyalty.rules.url")
public class IbankLoyaltyRulesUrl extends IsFrontParam<String> {}
