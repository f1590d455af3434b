package ru.fenrivex.physical.api.params;

import ru.cytanex.api.params.MapIsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * Перечень plist файлов с описанием тарифов для физических клиентов
 *
 * Ключ - имя файла
 * Значение - время последнего обновления
 */
@ParamName("ibank.physical.tariff.file_name_parameters_list")
public class IbankPhysicalTariffFileNameParametersList extends MapIsFrontParam<String, String> {
}
