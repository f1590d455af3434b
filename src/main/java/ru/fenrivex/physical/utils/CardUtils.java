package ru.fenrivex.physical.utils;

import android.text.TextUtils;

import java.util.Random;

public final class CardUtils {

    /**
     * @param cardType Тип карты
     *
     * @return {@code true}, если карта может быть заблокирована
     */
    public static boolean isLockable(String cardType) {
        // Null or empty is not lockable. The types are compared exactly and case-sensitively.
        if (TextUtils.isEmpty(cardType)) return false;
        switch (cardType) {
            case "Open":
                return true;
            case "Restricted":
                return true;
            case "Open Domestic":
                return true;
            case "VIP":
                return true;
            default:
                return false;
        }
    }

    /**
     * @param status Статус карты
     *
     * @return {@code true}, если карта может быть разблокирована
     */
    public static boolean isUnlockable(String status) {
        return "Suspended".equals(status);
    }

    /**
     * Проверка совпадения контрольного разряда карточного номера., и расчитанного номера
     *
     * @param cardNumber проверяема номер карты
     *
     * @return false, только если номер из цифр и контрольный разряд не совпадает
     */
    public static boolean luhnCheck(String cardNumber) {
        boolean result = true;
        if (TextUtils.isDigitsOnly(cardNumber) && cardNumber.length() > 0) {
            int[] cardArray = CardUtils.strToDigits(cardNumber, cardNumber.length());
            if (cardArray[cardNumber.length() - 1] != CardUtils.getCheckDigit(cardArray)) {
                result = false;
            }
        }
        return result;
    }

    public static String generateCardNumber() {
        return generateCardNumber("4");
    }

    public static String generateCardNumber(String prefix) {
        return generateCardNumber(prefix, 16);
    }

    /**
     * The prefix must be at least 1 and at most length-1 characters, leaving room for the check
     * digit. Otherwise it throws IllegalArgumentException. The prefix characters are assumed to be
     * digits.
     */
    public static String generateCardNumber(String prefix, final int length) {
        String carrierNumber = prefix;
        int prefixPos = carrierNumber.length();
        if ((prefixPos >= 1) && (prefixPos <= (length - 1))) {
            int[] cardArray = strToDigits(carrierNumber, length);
            // до контрольного разряда генерация остальных случайных значений
            for (int i = prefixPos; i < length - 1; i++) {
                cardArray[i] = RND.nextInt(10);
            }
            cardArray[length - 1] = getCheckDigit(cardArray);
            StringBuilder generated = new StringBuilder();
            for (int i = 0; i < length; i++) {
                generated.append(cardArray[i]);
            }
            return generated.toString();
        }
        throw new IllegalArgumentException();
    }

    /**
     * Расчет контрольного разряда по символам номера карты
     *
     * @param cardArray разрядные значение карточного номера
     *
     * @return значение контрольного разряда
     */
    private static int getCheckDigit(int[] cardArray) {
        int cursor = cardArray.length - 2;
        int pos = 1;
        int summator = 0;
        while (cursor >= 0) {
            int digit = cardArray[cursor--];
            if (pos % 2 == 1) {
                digit *= 2;
            }
            pos++;
            if (digit > 9) {
                digit -= 9;
            }
            summator += digit;
        }
        summator *= 9;

        return summator % 10;
    }

    /**
     * Converts each character to its value relative to '0'. Slots beyond the string stay 0. The
     * array must be at least as long as the string.
     */
    private static int[] strToDigits(final String str, final int arrayLenght) {
        int[] cardArray = new int[arrayLenght];
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            cardArray[i] = (str.charAt(i) - 48);
        }

        return cardArray;
    }

    private CardUtils() {
        throw new AssertionError();
    }

    private static final Random RND = new Random();
}
