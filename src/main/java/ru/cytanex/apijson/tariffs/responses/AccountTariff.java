/*
 * Gson-mapped, Serializable description of one tariff option: texts, code, redirect url, kind,
 * revocability, switch price, and lists of month prices and per-count digit payments. The
 * isCurrent, isNext and state fields carry no SerializedName, so Gson maps them by their Java
 * names; the inline note says they are set by hand.
 */
package ru.cytanex.apijson.tariffs.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AccountTariff implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("code")
    public String code;

    @SerializedName("url")
    public String redirectUrl;

    @SerializedName("kind")
    public String kind;

    @SerializedName("descBalance")
    public String descBalance;

    @SerializedName("descPay")
    public String descPay;

    @SerializedName("canRevoke")
    public boolean canRevoke;

    @SerializedName("switchPrice")
    public BigDecimal switchPrice;

    @SerializedName("switchText")
    public String switchText;

    @SerializedName("monthPayDesc")
    public String monthPayDesc;

    /**
     * Maps a state to Russian display text: exactly ACCEPTED gives the text for a request accepted
     * by the bank, and any other value, including null, gives the text for a request in
     * processing.
     */
    public static String getStateDesc(String state) {
        return "ACCEPTED".equals(state) ? "Заявка принята банком" : "Заявка в обработке";
    }

    //нужно накидать вручную
    public boolean isCurrent = false;
    public boolean isNext = false;
    public String state;

    @SerializedName("monthPrices")
    public List<TariffMonthPrice> monthPrices;

    @SerializedName("digitPayments")
    public List<TariffDigitPayment> digitPayments;

    /**
     * Case-insensitive match on kind, so TARIFF_PLAN also counts, while a null kind yields false.
     */
    public boolean isTariff() {
        return "tariff_plan".equalsIgnoreCase(kind);
    }
}
