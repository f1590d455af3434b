/*
 * Boolean flag bound to "ibank.closing.account.petition.enabled"; value() substitutes false when
 * the base value is null, so closing stays off unless the base returns true.
 */
package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Параметр влияет на возможность закрытия счета из профиля клиента
 */
@ParamName(value = "ibank.closing.account.petition.enabled")
public class IbankClosingAccountPetitionEnabled extends IsFrontParam<Boolean> {
    @Override
    public Boolean defaultValue(){
        return false;
    }

    @Override
    public Boolean value(){
        return super.value() == null ? defaultValue() : super.value();
    }
}
