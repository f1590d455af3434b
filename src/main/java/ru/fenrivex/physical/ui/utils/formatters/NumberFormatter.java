/*
 * Formats a decimal number by applying a mask separately to the whole part and the fraction part.
 * The constructor splits the mask once at its dot. format reverses the input so the mask is laid
 * on from the least significant digit, formats each part with formatPart, reverses back, and
 * shifts the cursor by the change in length.
 */
package ru.fenrivex.physical.ui.utils.formatters;

import android.text.TextUtils;

public class NumberFormatter implements TextFormatter {

    private final String digitsFormat;
    private final String fractionsFormat;
    private final String formatChars;
    /**
     * True only when the mask splits into exactly two parts. A mask that ends in a dot with
     * nothing after it gives no fraction part.
     */
    private final boolean withFractions;

    /**
     * Returned as the class of characters that clean(value, selectionStart) keeps: digits and
     * dots.
     */
    private static final String excludedChars = "0-9.";

    public NumberFormatter(String format) {
        this(format, "X");
    }

    public NumberFormatter(String format, String formatChars) {
        this.formatChars = formatChars;

        if (format == null || format.isEmpty()) {
            this.digitsFormat = "";
            this.fractionsFormat = "";
            this.withFractions = false;
        } else {
            final String[] split = format.split("\\.");
            this.digitsFormat = split[0];

            if (split.length == 2) {
                this.fractionsFormat = split[1];
                this.withFractions = true;
            } else {
                this.fractionsFormat = "";
                this.withFractions = false;
            }
        }
    }

    @Override
    public String getExcludedChars() {
        return excludedChars;
    }

    @Override
    public String getFormatChars() {
        return formatChars;
    }

    @Override
    public Result format(final String value, final int selectionStart) {
        if (value == null || value.isEmpty()) {
            return new Result(value, selectionStart);
        }

        final int originalLength = value.length();
        final String reversedValue = TextUtils.getReverse(value.replaceAll(",", "."), 0, originalLength).toString();
        // In the reversed text, the index of the first dot is the fraction length, so only the
        // input's last dot splits the parts; earlier dots are removed by the digit clean.
        final int fractionsLength = reversedValue.indexOf(".");
        final StringBuilder result = new StringBuilder();

        if (fractionsLength == -1) {
            final String withoutFractionsFormatted = formatPart(reversedValue, digitsFormat);
            final int length = withoutFractionsFormatted.length();
            final int updatedSelectionStart = Math.max(0, selectionStart + (length - originalLength));
            if (updatedSelectionStart > length) {
                return new Result(result.append(withoutFractionsFormatted).reverse().toString(), length - 1);
            } else {
                return new Result(result.append(withoutFractionsFormatted).reverse().toString(), updatedSelectionStart);
            }
        }

        final String digitsPart = formatPart(reversedValue.substring(fractionsLength), digitsFormat);
        result.append(digitsPart);

        // If the mask has no fraction part, typed fraction digits and the dot are dropped.
        if (withFractions) {
            final String fractionsPart = formatPart(reversedValue.substring(0, fractionsLength), fractionsFormat);
            result.insert(0, ".").insert(0, fractionsPart);
        }

        final String reverse = result.reverse().toString();
        final int length = reverse.length();
        // For example, "1500.00" with the cursor at 4 becomes "1 500.00", and the cursor moves to
        // 5.
        final int updatedSelectionStart = Math.max(0, selectionStart + (length - originalLength));

        if (updatedSelectionStart > length) {
            return new Result(reverse, length - 1);
        } else {
            return new Result(reverse, updatedSelectionStart);
        }
    }

    private String formatPart(final String part, final String format) {
        // With setMaxLengthByFormat false, extra digits pass through, and the trim below keeps the
        // tail of the reversed text, which is the leading digits. For example, a reversed fraction
        // "432" with mask "XX" gives "32", which reads "23" once reversed back.
        final String cleanPart = clean(part, "0-9", 0).getFormatted();
        final String formatted = TextFormatter.super.format(cleanPart, format, 0, false).getFormatted();

        if (maxLengthWithFormat()) {
            return formatted.substring(Math.max(0, formatted.length() - format.length()));
        } else {
            return formatted;
        }
    }
}
