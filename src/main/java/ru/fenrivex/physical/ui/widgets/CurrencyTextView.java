package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

public class CurrencyTextView extends AppCompatTextView {
    /**
     * Per-instance field; the null check in setupFormatter only guards against repeated calls on
     * the same view.
     */
    private DecimalFormat sFormatter;

    public CurrencyTextView(Context context) {
        this(context, null);
    }

    public CurrencyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFormatter();
    }

    /**
     * Форматирует сумму и выводит её с символом валюты.
     *
     * @param amount Сумма операции.
     * @param currency Строка, содержащая трехбуквенный код валюты, в соответствии с ISO 4217.
     */
    public void setAmount(double amount, String currency) {
        String amountFormatted = sFormatter.format(amount);
        setAmount(amountFormatted, currency);
    }

    /**
     * Выводит отформатированную сумму с символом валюты.
     *
     * @param amount Отформатированный текст суммы.
     * @param currency Строка, содержащая трехбуквенный код валюты, в соответствии с ISO 4217.
     */
    public void setAmount(String amount, String currency) {
        String symbol;

        if (TextUtils.isEmpty(currency)) {
            symbol = "UNKNOWN";
        } else {
            // "rub" is handled separately so that the ruble sign shows whatever the default
            // locale's symbol for RUB is.
            if ("rub".equalsIgnoreCase(currency)) {
                symbol = "\u20BD";
            } else {
                // Currency.getInstance throws IllegalArgumentException for a code that is not a
                // valid ISO 4217 code.
                try {
                    symbol = Currency.getInstance(currency).getSymbol();
                } catch (IllegalArgumentException e) {
                    symbol = "UNKNOWN";
                }
            }
        }
        setText(String.format("%1$s %2$s", amount, symbol));
    }

    private void setupFormatter() {
        if (sFormatter == null) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(' ');
            // Always two decimals with space grouping, e.g. 1234567.5 becomes "1 234 567.50".
            sFormatter = new DecimalFormat(",0.00", symbols);
            sFormatter.setGroupingSize(3);
        }
    }
}
