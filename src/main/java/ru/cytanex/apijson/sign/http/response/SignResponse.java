package ru.cytanex.apijson.sign.http.response;

import com.google.gson.annotations.SerializedName;

public class SignResponse {

    //Был ли подписан хотя бы 1 документ
    @SerializedName("success")
    public boolean success = false;

    //Нужен повторный запрос.
    @SerializedName("needRetry")
    public boolean needRetry = false;

    //Внешняя подпись документа
    @SerializedName("externalHandling")
    public boolean externalHandling = false;

    //Число подписанных документов
    @SerializedName("countSigned")
    public Integer countSigned;

}
