package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.ParamName;
import ru.cytanex.api.params.SetIsFrontParam;

/**
 * ibank.p2p.transfer.mobile.payerCard.bins.allowed
 * Список разрешённых БИНов карт отправителей для переводов карта-карта
 */
@ParamName("ibank.p2p.transfer.mobile.payerCard.bins.allowed")
public class IbankP2pAllowedPayerCardBins extends SetIsFrontParam<String> {
}
