/*
 * Gson-mapped banner entry with a target URL, a referral URL, an image link and a rotation
 * interval in seconds. It also implements Serializable.
 */
package ru.cytanex.apijson.banner.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannersResponse implements Serializable {
    @SerializedName("url")
    public String url;
    @SerializedName("referralUrl")
    public String referralUrl;
    @SerializedName("imageLink")
    public String imageLink;
    /**
     * Boxed, so this is null rather than zero when the key is missing.
     */
    @SerializedName("switchIntervalSeconds")
    public Integer switchIntervalSeconds;
}
