/*
 * Defines the nodes of the rate ExpandableList and the Integer tags that RateListAdapter reuses as
 * view types: 1 for a group title, 4 for the column header and 16 for a rate row. RatesItem turns
 * a Rate's pair and range into display strings. Later Rates for the same row are folded into its
 * buy, sell and cb columns through merge.
 */
package ru.fenrivex.physical.ui.common.rates;

import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Rate;

import spike.utils.expandablelist.TagNode;

public class CurrencyRates {

    public static final int ITEM_RATE = 16;

    public static final int HEADER_RATES_ROLE = 1;
    public static final int HEADER_RATES = 4;

    public static abstract class BaseItem<T> extends TagNode<Integer> {

        protected final T model;

        public BaseItem(T model, int tag) {
            super(tag);
            this.model = model;
        }

        @Override
        public int hashCode() {
            return model.hashCode();
        }
    }

    public static class RatesItem extends BaseItem<Rate> {

        /**
         * True for the lowest tier (rangemin null or 0), and also when min cannot be formatted;
         * RateViewHolder shows the pair name only when this is true.
         */
        boolean header;

        public String from;
        public String to;
        public String name = null;
        public String range = null;
        public String min;
        public String max;

        public String buy;
        public String sell;
        String cb; // Курс ЦБ

        public RatesItem(Rate model) {
            super(model, ITEM_RATE);
            from = model.from;
            to = model.to;
            try {
                Double min = model.rangemin;
                header = min == null || min == 0;
                this.min = Format.amount(min);
            } catch (Exception ignore) {
                header = true;
                this.min = null;
            }
            try {
                this.max = Format.amount(model.rangemax);
            } catch (Exception ignore) {
                this.max = null;
            }
            merge(model);
        }

        public void merge(Rate model) {
            // A sell rate, or a buy rate whose rangeCurrency equals this row's from, fills sell;
            // e.g. a buy rate USD to RUB with rangeCurrency USD lands in sell. Other buy rates
            // fill buy, and any other type fills cb.
            if (model.type.equals("sell") || (model.type.equals("buy") && from.equals(model.rangeCurrency))) {
                sell = Format.amount(model.value);
            } else if (model.type.equals("buy")) {
                buy = Format.amount(model.value);
            } else {
                cb = Format.currencyRate(model.value);
            }
        }
    }

    public static class Header extends TagNode<Integer> {

        public Header(int tag) {
            super(tag);
        }

        public CharSequence title;

        @Override
        public int hashCode() {
            return getTag();
        }
    }

    public static Header newCashHeader() {
        return new Header(HEADER_RATES_ROLE);
    }

    public static Header newTableHeader() {
        return new Header(HEADER_RATES);
    }
}
