/*
 * Boolean flag read from "ibank.api.focus.svetofor.enabled"; value() returns false instead of null
 * whenever the base value is null.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("ibank.api.focus.svetofor.enabled")
public class IbankApiFocusSvetoforEnabled extends IsFrontParam<Boolean> {
    @Override
    public Boolean defaultValue() {
        return false;
    }

    @Override
    public Boolean value() {
        return super.value() == null ? defaultValue() : super.value();
    }
}
