package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.MapIsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Перечень plist файлов с описанием тарифов для корпоративных клиентов
 *
 * Ключ - имя файла
 * Значение - время последнего обновления
 */
@ParamName("ibank.corporate.tariff.file_name_parameters_list")
public class IbankCorporateTariffFileNameParametersList extends MapIsFrontParam<String, String> {
}
