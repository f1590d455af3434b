/*
 * Request for deposit conditions text: a required id plus optional amount, term in days, currency
 * and capitalization.
 */
package ru.cytanex.apijson.deposit.http.requests;

import com.google.gson.annotations.SerializedName;

public class DepositConditionsRequest {
    @SerializedName("id")
    public String id;

    @SerializedName("amount")
    public String amount; // переданные поля - могут отсутствовать

    @SerializedName("timeDays")
    public String timeDays;

    @SerializedName("currency")
    public String currency;

    @SerializedName("capitalization")
    public Boolean capitalization;

    /**
     * Leaves every optional field null; a default Gson instance then omits them from the JSON.
     */
    public DepositConditionsRequest(String id){
        this.id = id;
    }

    /**
     * Amount and term travel as strings, unparsed here.
     */
    public DepositConditionsRequest(String id, String amount, String timeDays, String currency, Boolean capitalization) {
        this.id = id;
        this.amount = amount;
        this.timeDays = timeDays;
        this.currency = currency;
        this.capitalization = capitalization;
    }
}
