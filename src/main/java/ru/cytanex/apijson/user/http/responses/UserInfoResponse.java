/*
 * User profile response filled by Gson; every field, including emails, phones and the certificate
 * end date, is a String, so any list or date format is left to the caller to parse. Keys absent
 * from the JSON leave the matching field null.
 */
package ru.cytanex.apijson.user.http.responses;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {
    /**
     * id
     */
    @SerializedName("id")
    public String id;

    /**
     * Логин
     */
    @SerializedName("currentLogin")
    public String currentLogin;

    /**
     * Email адреса, если есть
     */
    @SerializedName("emails")
    public String emails;

    /**
     * Телефоны, если есть
     */
    @SerializedName("phones")
    public String phones;

    /**
     * Guid
     */
    @SerializedName("securityUserId")
    public String securityUserId;

    /**
     * Полное имя
     */
    @SerializedName("securityCommonName")
    public String securityCommonName;

    /**
     * Дата срока действия сертификата
     */
    @SerializedName("certificateEndDate")
    public String certificateEndDate;

    /**
     * Код меню
     */
    @SerializedName("menuRole")
    public String menuRole;
}
