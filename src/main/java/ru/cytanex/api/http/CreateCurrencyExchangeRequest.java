/*
 * Builds the create_currency_exchange request. The Builder fills a CurrencyExchange with number,
 * date, debit and credit, and build wraps it in a new request. The session id is left for the
 * caller to set.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Credit;
import ru.cytanex.api.model.Debit;

@Root(name = "create_currency_exchange")
public class CreateCurrencyExchangeRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "currency_exchange", required = false)
    public CurrencyExchange currencyExchange;

    public static class Builder {
        /**
         * Shared by every request built from this Builder, so later setter calls reach earlier
         * results too.
         */
        private final CurrencyExchange request;

        public Builder() {
            request = new CurrencyExchange();
        }

        public Builder setNumber(String value) {
            request.number = value;
            return this;
        }

        /**
         * The date is passed through as a string, with no format applied or checked.
         */
        public Builder setDate(String value) {
            request.date = value;
            return this;
        }

        public Builder setDebit(Debit value) {
            request.debit = value;
            return this;
        }

        public Builder setCredit(Credit value) {
            request.credit = value;
            return this;
        }

        public CreateCurrencyExchangeRequest build() {
            CreateCurrencyExchangeRequest r = new CreateCurrencyExchangeRequest();
            r.currencyExchange = request;
            return r;
        }
    }

    /**
     * Number and date are attributes of currency_exchange; debit and credit are child elements.
     */
    @Root
    public static class CurrencyExchange {
        @Attribute(name = "number", required = false)
        public String number;

        @Attribute(name = "date", required = false)
        public String date;

        @Element(name = "debit", required = false)
        public Debit debit;

        @Element(name = "credit", required = false)
        public Credit credit;
    }
}
