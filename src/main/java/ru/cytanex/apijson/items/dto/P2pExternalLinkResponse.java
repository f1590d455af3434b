/*
 * Gson reply holding one external link string.
 */
package ru.cytanex.apijson.items.dto;

import com.google.gson.annotations.SerializedName;

public class P2pExternalLinkResponse {
    @SerializedName("externalLink")
    public String externalLink;
}
