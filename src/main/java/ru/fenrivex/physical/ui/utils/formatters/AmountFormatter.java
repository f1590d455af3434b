/*
 * Formats a money amount as it is typed. A comma is treated as the decimal point and a missing
 * fraction becomes .00, and then NumberFormatter applies the mask. The default mask has 27 whole
 * digits in space-separated threes and two fraction digits.
 */
package ru.fenrivex.physical.ui.utils.formatters;

public class AmountFormatter extends NumberFormatter {

    public AmountFormatter() {
        this("XXX XXX XXX XXX XXX XXX XXX XXX XXX.XX");
    }

    public AmountFormatter(String format) {
        this(format, "X");
    }

    public AmountFormatter(String format, String formatChars) {
        super(format, formatChars);
    }

    @Override
    public Result format(final String value, final int selectionStart) {
        if (value == null || value.isEmpty()) {
            return new Result(value, selectionStart);
        }

        // Заменяем запятую на точку
        String amountSource = value.replace(",", ".");

        // Если копейки не введены, добавляем их сами
        if (!amountSource.contains(".")) {
            // For example, "1500" becomes "1500.00" and then "1 500.00"; the cursor index passed
            // on is unchanged.
            amountSource += ".00";
        }

        return super.format(amountSource, selectionStart);
    }
}
