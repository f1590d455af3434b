/*
 * One phone code entry with country name, two-letter ISO code, dial code, area codes and priority.
 */
package ru.cytanex.apijson.phoneCodes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhoneCodesResponse {

    @SerializedName("name")
    public String name;

    @SerializedName("areaCodes")
    public List<String> areaCodes;

    @SerializedName("iso2")
    public String iso2;

    @SerializedName("dialCode")
    public String dialCode;

    /**
     * Boxed Integer, so it is null when the JSON omits it.
     */
    @SerializedName("priority")
    public Integer priority;

}
