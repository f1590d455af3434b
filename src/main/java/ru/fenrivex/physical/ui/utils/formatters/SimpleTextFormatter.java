package ru.fenrivex.physical.ui.utils.formatters;

/**
 * Applies one fixed mask after removing every character not allowed by excludedChars.
 */
public class SimpleTextFormatter implements TextFormatter {
    private final String formatChars;
    private final String excludedChars;
    private final String format;

    public SimpleTextFormatter(String formatChars, String excludedChars, String format) {
        this.formatChars = formatChars;
        this.excludedChars = excludedChars;
        this.format = format;
    }

    @Override
    public String getFormatChars() {
        return formatChars;
    }

    @Override
    public String getExcludedChars() {
        return excludedChars;
    }

    @Override
    public String getFormat() {
        return format;
    }
}
