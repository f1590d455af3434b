package ru.fenrivex.physical.api.params;

import java.util.Arrays;
import java.util.List;

import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.ParamName;

/**
 * <p>
 * Назначение: список идентификаторов полей УИН, для которых осуществляется заполнение значения.<br/>
 * Формат: Список значений:<br/>
 * 1) uin - заполнение поля UIN;<br/>
 * 2) docIdx - заполнение поля "Индекс документа";<br/>
 *
 * В случае отсутствия параметра, по умолчанию значение = {"uin", "docIdx"}
 * </p>
 */
@ParamName("ibank.gisgmp.qr.uinfields")
public class IbankGisgmpQrUinfields extends IsFrontParam<List<String>> {

    /**
     * A missing parameter falls back to both fields. A configured empty list is kept, so it fills
     * neither field.
     */
    @Override
    public List<String> value() {
        List<String> value = super.value();
        return value == null ? defaultValue() : value;
    }

    @Override
    public List<String> defaultValue() {
        // Arrays.asList is fixed-size, so callers must not add or remove elements.
        return Arrays.asList("uin", "docIdx");
    }
}
