package ru.fenrivex.physical.api.params;

import java.util.List;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Список ID счетов цифрового рубля, с которых разрешены платежи на ЗЛ из АБС-Гарантий
 */
@ParamName(value = "ibank.cbdc.allowed_list")
public class IbankCbdcAllowedList extends IsFrontParam<List<String>> {
}
