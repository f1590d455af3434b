package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.ParamName;
import ru.cytanex.api.params.SetIsFrontParam;

/**
 * ibank.p2p.transfer.mobile.payeeCard.bins.allowed
 * Список разрешённых БИНов карт получателей для переводов карта-карта
 */
@ParamName("ibank.p2p.transfer.mobile.payeeCard.bins.allowed")
public class IbankP2pAllowedPayeeCardBins extends SetIsFrontParam<String> {
}
