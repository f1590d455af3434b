/*
 * Response returning the single innKppPurpose string after a purpose update.
 */
package ru.cytanex.apijson.petitions.http.responses;

import com.google.gson.annotations.SerializedName;

public class PurposeUpdateResponse {
    @SerializedName("innKppPurpose")
    public String innKppPurpose;

}
