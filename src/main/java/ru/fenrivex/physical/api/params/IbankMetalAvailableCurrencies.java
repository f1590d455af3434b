package ru.fenrivex.physical.api.params;

import java.util.HashSet;
import java.util.Set;

import ru.cytanex.api.params.ParamName;
import ru.cytanex.api.params.SetIsFrontParam;

/*
 * ibank.metal.available.currencies
 * Перечень и описание видов счетов ОВС, которые отображаются в списках выбора счетов в переводах счетов.
 * Возможные значения: A33 (ОМС), A76(Brc), A98(ОМС НК), A99(Brc НК)
 * Default: A33, A76, A98, A99
 * Обязательно для отображения ОВС в переводах
 */

@ParamName("ibank.metal.available.currencies")
public class IbankMetalAvailableCurrencies extends SetIsFrontParam<String> {

    /**
     * This one shared mutable set is returned to every caller. Any caller that modifies it changes
     * the default for the whole class.
     */
    private final static Set<String> DEFAULT = new HashSet<>(4);
    static {
        DEFAULT.add("A33");
        DEFAULT.add("A76");
        DEFAULT.add("A98");
        DEFAULT.add("A99");
    }

    /**
     * The same instance is returned every time, not a copy.
     */
    @Override
    public Set<String> defaultValue() {
        return DEFAULT;
    }
}
