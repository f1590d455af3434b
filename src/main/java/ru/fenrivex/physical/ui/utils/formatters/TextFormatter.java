/*
 * Shapes user input against a mask while keeping the cursor in step. The default format first
 * cleans the text down to the characters named by getExcludedChars, moving the cursor left once
 * for each character removed before it. It then walks the mask, emitting literal mask characters
 * between value characters and moving the cursor right for each one inserted before it.
 * Implementations supply the strings through the getters, and Result carries the text and the
 * cursor back.
 */
package ru.fenrivex.physical.ui.utils.formatters;

public interface TextFormatter {
    default String                      getExcludedChars() { return ""; }
    default String                      getFormatChars() { return ""; }
    default String                      getFormat() { return ""; }
    default boolean                     maxLengthWithFormat() { return true; }

    default Result format(final String value, final int selectionStart) {
        if (value == null || value.isEmpty()) {
            return new Result(value, selectionStart);
        }

        final Result result = clean(value, selectionStart);
        return format(result.formatted, getFormat(), result.selectionStart);
    }

    default Result clean(final String value, final int selectionStart) {
        return clean(value, getExcludedChars(), selectionStart);
    }

    default Result clean(final String value, final String excludedChars, final int selectionStart) {
        if (value == null || value.isEmpty()) {
            return new Result(value, selectionStart);
        }

        if (excludedChars == null || excludedChars.isEmpty()) {
            return new Result(value, selectionStart);
        }

        // The kept set goes inside a regex character class, so a '-' makes a range, as in "0-9".
        final String excludePattern = "[^" + excludedChars + "]";
        int updatedSelectionStart = selectionStart;
        // selectionStart must lie within 0..value.length(). For example, "+7 (9" with kept "0-9"
        // and the cursor at 4 gives "79" with the cursor at 1.
        final String valueBeforeSelection = value.substring(0, selectionStart);
        final String valueBeforeSelectionCleaned = valueBeforeSelection.replaceAll(excludePattern, "");
        final int diff = valueBeforeSelection.length() - valueBeforeSelectionCleaned.length();

        if (diff > 0) {
            updatedSelectionStart = selectionStart - diff;
        }

        final String cleaned = value.replaceAll(excludePattern, "");

        return new Result(cleaned, updatedSelectionStart);
    }

    default Result format(final String value, final String format, final int selectionStart) {
        return format(value, format, selectionStart, maxLengthWithFormat());
    }

    default Result format(final String str, final String format, final int selectionStart, boolean setMaxLengthByFormat) {
        if (format == null || format.isEmpty()) {
            return new Result(str, selectionStart);
        }

        final String formatChars = getFormatChars();
        String value = str;
        StringBuilder result = new StringBuilder();
        int position = 0;
        int updatedSelectionStart = selectionStart;

        for (int i = 0; i < value.length(); i++) {
            // Once the mask is used up, the remaining characters are dropped, or, when
            // setMaxLengthByFormat is false, appended without literals.
            if (position >= format.length()) {
                if (setMaxLengthByFormat) {
                    break;
                }
                result = result.append(value.charAt(i));
                continue;
            }

            String formatChar = String.valueOf(format.charAt(position++));

            // Literals are emitted only before a value character, so trailing mask literals never
            // appear. For example, "12345" with the cursor at 5 and the mask "XXX-XX" gives
            // "123-45" with the cursor at 6.
            while (!formatChars.contains(formatChar)) {
                if (i < selectionStart) {
                    updatedSelectionStart ++;
                }

                result = result.append(formatChar);
                formatChar = String.valueOf(format.charAt(position++));
            }

            result = result.append(value.charAt(i));
        }

        return new Result(result.toString(), Math.min(updatedSelectionStart, result.length()));
    }

    /**
     * Immutable text and cursor pair. Its constructor is package-private, so only code in this
     * package creates it.
     */
    final class Result {
        private final String formatted;
        private final int selectionStart;

        Result(final String formatted, final int selectionStart) {
            this.formatted = formatted;
            this.selectionStart = selectionStart;
        }

        public String getFormatted() {
            return formatted;
        }

        public int getSelectionStart() {
            return selectionStart;
        }
    }

}
