package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Currency exchange request; adds the debited amount and currency to the base payment.
 */
public class CurrencyExchangePayment extends Payment implements Serializable {
    /**
     * Payment type code for this request.
     */
    public static final String TYPE = "currency_exchange_request";

    /**
     * Сумма в валюте счета, с которого происходит списание
     */
    @Attribute(name = "conv_amount", required = false)
    public String convAmount;

    /**
     * Валюта счета, с которого происходит списание
     */
    @Attribute(name = "conv_currency", required = false)
    public String convCurrency;


    /**
     * Rate used for the exchange, when sent.
     */
    @Element(name = "rate_info", required = false)
    public RateInfo rateInfo;
}
