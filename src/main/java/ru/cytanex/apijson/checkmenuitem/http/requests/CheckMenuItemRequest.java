/*
 * Gson request body that carries one menu item code, which is set through the constructor.
 */
package ru.cytanex.apijson.checkmenuitem.http.requests;

import com.google.gson.annotations.SerializedName;

public class CheckMenuItemRequest {

    @SerializedName("code")
    public String code;

    public CheckMenuItemRequest(String code) {
        this.code = code;
    }
}
