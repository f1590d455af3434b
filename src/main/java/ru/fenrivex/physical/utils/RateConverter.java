package ru.fenrivex.physical.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.cytanex.api.model.Rate;

import spike.i.I;

public class RateConverter {

    public static final String RUB = "RUB";
    /**
     * Intermediate rate math keeps four decimals, the result is rounded to two, both half-up.
     */
    private static final int SCALE = 4;
    private static final int ROUNDING_MODE = BigDecimal.ROUND_HALF_UP;
    private static final String USD = "USD";

    public static class Result {

        public final double amount;
        @Nullable
        public final Rate rate;
        @NonNull
        public final String type;

        /**
         * Empty result: zero amount, no rate; callers detect it by rate being null.
         */
        Result() {
            this.amount = 0;
            this.rate = null;
            this.type = "buy";
        }

        Result(BigDecimal amount, @NonNull Rate rate, @NonNull String type) {
            this.amount = amount.setScale(2, ROUNDING_MODE).doubleValue();
            this.rate = rate;
            this.type = type;
        }

        @Override
        public String toString() {
            // The empty result has no rate, so its rate is printed as null.
            return "Result{" +
                    "amount=" + amount +
                    ", rate=" + (rate == null ? "null" : String.valueOf(rate.value)) +
                    '}';
        }

    }

    public static final Result RESULT_EMPTY = new Result();

    private final List<Rate> rates;
    private final List<Map<String, String>> ratesMap;

    public RateConverter(Collection<Rate> rates, List<Map<String, String>> ratesMap) {
        // Central-bank rates are dropped; the rest are sorted ascending by rangemin.
        this.rates = I.of(rates).filter(rate -> !"cb".equals(rate.type))
                .toSortedList((o1, o2) -> o1.rangemin > o2.rangemin ? 1 : o1.rangemin >= o2.rangemin ? 0 : -1);
        this.ratesMap = (ratesMap == null ? Collections.emptyList() : ratesMap);
    }

    /**
     * Converts specified amount from one currency into another.
     * Set <code>spill</code> to true in order to place the money on your account
     * Set <code>spill</code> to false in order to pull the money off your account
     *
     * @param spill pull off money or place it on your account
     *
     * @return conversion result. If certain rate was not found then Result is empty
     */
    @NonNull
    public Result convert(String currFrom, String currTo, double amountFrom, boolean spill) {
        if (currFrom == null || currTo == null) {
            return RESULT_EMPTY;
        }
        
        final Result result;
        final String type = resolveType(currFrom, currTo);
        result = I.of(rates)
                .filter(rate -> (rate.from.equals(currFrom) && rate.to.equals(currTo) || rate.from.equals(currTo) && rate.to.equals(currFrom)) &&
                        type.equals(rate.type))
                .maybi()
                .mapFirst(rate -> {
                    BigDecimal bigValue = BigDecimal.valueOf(rate.value);
                    bigValue = bigValue.setScale(SCALE, ROUNDING_MODE);
                    // Dividing 1 by a scale whose reciprocal does not terminate, such as 3, throws
                    // ArithmeticException.
                    BigDecimal bigScale = BigDecimal.valueOf(1.0).divide(BigDecimal.valueOf(rate.scale));
                    BigDecimal quoteCurrFromPrice = bigScale.multiply(bigValue);    // for scale 100 it is 1/100 * 72 = 0.72 RUB for EUR/RUB=72
                    // Multiply when the rate's type agrees with the direction, otherwise divide; a
                    // zero rate value makes divide throw.
                    if ("sell".equals(type) == spill) {
                        return new Result(new BigDecimal(amountFrom).multiply(quoteCurrFromPrice).setScale(SCALE, ROUNDING_MODE), rate, type);
                    } else {
                        return new Result(new BigDecimal(amountFrom).divide(quoteCurrFromPrice, SCALE, ROUNDING_MODE), rate, type);
                    }
                })
                .orReturn(RESULT_EMPTY);

        return result;
    }

    /**
     * Checks if certain rates exist in the current converter
     */
    public boolean has(String currFrom, String currTo) {
        // Converts zero just to see whether any matching rate exists.
        return convert(currFrom, currTo, 0, false).rate != null;
    }

    public String resolveType(String currFrom, String currTo) {
        // RUB on either side decides the type; between two foreign currencies, USD as source is
        // sell.
        if (currFrom.equals(RUB)) {
            return "sell";
        } else if (currTo.equals(RUB)) {
            return "buy";
        } else if (currFrom.equals(USD)) {
            return "sell";
        } else {
            return "buy";
        }
    }

    public String resolveType(String curr) {
        if (curr.equals(RUB)) {
            return "sell";
        } else {
            return "buy";
        }
    }

    public List<Rate> getRates() {
        return this.rates;
    }

}
