package ru.cytanex.apijson.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the error array the server sends with a non-2xx status:
 * [{"code":"…","message":"…","field":"…"}]. Fields stay mutable because JsonError fills a missing
 * field from the code prefix.
 */
public class HttpJsonModel implements Serializable {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("field")
    public String field;

    public HttpJsonModel(String code, String message, String field) {
        this.code = code;
        this.message = message;
        this.field = field;
    }
}
