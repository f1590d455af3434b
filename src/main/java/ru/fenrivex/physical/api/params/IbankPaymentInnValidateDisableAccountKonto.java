package ru.fenrivex.physical.api.params;

import java.util.Collections;
import java.util.List;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * <li>Физики. Переводы юридическим лицам.
 *<li>Генерить штатный платеж без проверки/контроля ИНН получателя если счет получателя, указанный в платеже - из перечня.
 */


@ParamName("ibank.payment.inn.validate.disable.account.konto")
public class IbankPaymentInnValidateDisableAccountKonto extends IsFrontParam<List<String>> {

    /**
     * An empty default means the recipient INN is validated for every account.
     */
    @Override
    public List<String> defaultValue() {
        return Collections.emptyList();
    }
}
