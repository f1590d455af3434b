/*
 * Integer timeout parameter; value() returns Integer.MAX_VALUE when the base value is null.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

@ParamName("ibank.push.registration.timeout")
public class IbankPushRegistrationTimeout extends IsFrontParam<Integer> {
    @Override
    public Integer value() {
        Integer value = super.value();
        return value == null ? defaultValue() : value;
    }

    @Override
    public Integer defaultValue() {
        // This is 2147483647, so adding anything to it in int arithmetic overflows; use long for
        // sums.
        return Integer.MAX_VALUE;
    }
}
