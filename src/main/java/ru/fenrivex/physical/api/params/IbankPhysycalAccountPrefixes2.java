/*
 * Two-character account prefixes as a string list; value() swaps a null base value for an empty
 * list.
 */
package ru.fenrivex.physical.api.params;

import java.util.Collections;
import java.util.List;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * ibank.physycal.account.prefixes2
 * Префиксы счетов (2 знака). Счета могут быть 20/40/42
 * «Список значений
 */
@ParamName("ibank.physycal.account.prefixes2")
public class IbankPhysycalAccountPrefixes2 extends IsFrontParam<List<String>> {

    @Override
    public List<String> defaultValue() {
        // Collections.emptyList() is immutable and shared, so callers must copy it before adding.
        return Collections.emptyList();
    }

    @Override
    public List<String> value() {
        // Example: when the base value is null, the result is an empty list, so iterating needs no
        // null check.
        return super.value() == null ? defaultValue() : super.value();
    }
}
