/*
 * JSON request body with no declared constructor; callers create it empty and then set the two
 * public id fields directly.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpPullStatusRequest {

    @SerializedName("inpaymentId")
    public String inpaymentId;  //iozpCCYqcEbQZLocyJmWv4UxS6j9RS,

    @SerializedName("documentId")
    public String documentId;  // amjgc-9SyuJ2tabaLbc5cKQBEdJ1yIn3J8,
}
