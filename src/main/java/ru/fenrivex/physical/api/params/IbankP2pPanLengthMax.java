/*
 * Integer maximum PAN length for mobile card-to-card transfers; value() returns 19 when the base
 * value is null.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("ibank.p2p.transfer.mobile.pan.length.max")
public class IbankP2pPanLengthMax extends IsFrontParam<Integer> {
    @Override
    public Integer value() {
        Integer value = super.value();
        return value == null ? defaultValue() : value;
    }

    @Override
    public Integer defaultValue() {
        // Read separately from the minimum-length parameter.
        return 19;
    }
}
