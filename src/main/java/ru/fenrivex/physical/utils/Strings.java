package ru.fenrivex.physical.utils;

import java.util.Locale;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Payment;

/**
 * Утилиты для работы со строками, не доступные/не подходящие для класс-аналогов или {@link android.text.TextUtils}.
 *
 * @see android.text.TextUtils
 */
public final class Strings {

    /**
     * Вставляет в строку символ через каждые period символов.
     * <p>
     * Например, для строки "1234567890" и period = 4 с вставкой " " получаем "1234 5678 90".
     * </p>
     *
     * @param str    Строка
     * @param period Период вставки
     * @param toInsert Вставляемый символ
     * @return Новая строка с вставленным символом
     * @throws IllegalArgumentException если period < 1
     */
    public static String intersperse(String str, int period, String toInsert) {
        if (period < 1) {
            throw new IllegalArgumentException("'period' должен быть > 0");
        }
        if (null == str || null == toInsert) {
            return str;
        }
        final StringBuilder res = new StringBuilder(str);
        int length = str.length();
        // After each insertion both the string length and the next index grow by the inserted
        // length. For "1234567890", period 4 and " ", inserts happen at 4 and then 9, giving "1234
        // 5678 90". No separator is added at the end when the length is an exact multiple of
        // period.
        for (int i = period, tl = toInsert.length(); i < length; length += tl, i += tl, i += period) {
            res.insert(i, toInsert);
        }
        return res.toString();
    }

    /**
     * Переводит первый символ строки в верхний регистр.
     *
     * @param str Строка
     * @return Измененная строка
     */
    public static String capitalizeFirst(String str) {
        // Throws on an empty string, because substring(0, 1) needs at least one character, and on
        // null. It uses the default locale, so the result can differ by device locale.
        return str.length() == 1 ? str.toUpperCase(Locale.getDefault()) : str.substring(0, 1).toUpperCase(Locale.getDefault()) + str.substring(1);
    }

    /**
     * Проверяет, совпадает ли {@code str} с любой из строк, перечисленных в {@code values}.
     *
     * @param str    Исходная строка
     * @param values Строки для сравнения
     */
    public static boolean oneOf(String str, String... values) {
        // A null or empty values array is always false, even when str is null.
        if (null == values || 0 == values.length) {
            return false;
        }
        // A null str matches only a null element. Otherwise equals() is used, so the comparison is
        // case-sensitive.
        if (str == null) {
            for (String s : values) {
                if (null == s) {
                    return true;
                }
            }
        } else {
            for (String s : values) {
                if (str.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Объединяет строки через разделитель.
     *
     * @param strings   Коллекция строк
     * @param separator Разделитель
     */
    public static String join(Iterable<String> strings, String separator) {
        final StringBuilder res = new StringBuilder();
        for (String o : strings) {
            if (res.length() > 0) {
                res.append(separator);
            }
            // A null element is appended as "null". Empty elements still get separators, except
            // that leading empty elements do not, because the check is on the builder length.
            res.append(o);
        }
        return res.toString();
    }

    public static String getPaymentStateDescRes(String state, boolean isIncoming, boolean withRemittance) {
        // For processed payments, incoming takes priority over remittance. A processed outgoing
        // payment without remittance falls through to the generic description.
        if ("processed".equalsIgnoreCase(state)) {
            if (isIncoming) {
                return "Получен";
            } else if (withRemittance) {
                return "Успешно выполнен";
            }
        }

        final String description = Payment.getStateDescription(state);
        return description == null ? "Неизвестно" : description;
    }

    public static String getAccountTypeDescription(String accountType) {
        final String description = Account.getTypeDescription(accountType);
        return description == null ? "Неизвестно" : description;
    }

    // Не реализуется
    private Strings() {
        throw new AssertionError();
    }

}
