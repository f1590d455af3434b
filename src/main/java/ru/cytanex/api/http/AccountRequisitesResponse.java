/*
 * Holds account details read from optional child elements: customer and account names, bank data,
 * tax numbers, address and tariff plan. Each field stays null when its element is missing.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

public class AccountRequisitesResponse extends HttpModel {

    /** Наименование клиента */
    @Element(name = "customer_name", required = false)
    public String customerName;

    @Element(name = "account_name", required = false)
    public String accountName;

    @Element(name = "bic", required = false)
    public String bic;

    @Element(name = "corr_account", required = false)
    public String corrAccount;

    @Element(name = "bank", required = false)
    public String bank;

    /** ИНН */
    @Element(name = "inn", required = false)
    public String inn;

    /** КПП */
    @Element(name = "kpp", required = false)
    public String kpp;

    /** IBAN счета */
    @Element(name = "iban", required = false)
    public String iban;

    /** Адрес */
    @Element(name = "customer_address", required = false)
    public String customerAddress;

    /** Расчетный счет */
    @Element(name = "settlement_account", required = false)
    public String settlementAccount;

    /**
     * Nested element whose name and validity dates come from attributes rather than from child
     * elements.
     */
    @Element(name = "tariff-plan", required = false)
    public TariffPlan tariffPlan;

    /** ОКПО */
    @Element(name = "okpo", required = false)
    public String okpo;

    @Root
    public static class TariffPlan implements Serializable {

        /**
         * Dates are plain strings; nothing here parses them. Their hyphenated attribute names must
         * match the XML spelling exactly.
         */
        @Attribute(name = "end-date", required = false)
        public String endDate;

        @Attribute(name = "name", required = false)
        public String name;

        @Attribute(name = "start-date", required = false)
        public String startDate;
    }
}
