/*
 * Response flag; as a primitive boolean it becomes false when the key is absent.
 */
package ru.cytanex.apijson.user.http.responses;

import com.google.gson.annotations.SerializedName;

public class UserPushInformationResponse {
    /**
     * Доступен ли пуш-сервис
     */
    @SerializedName("pushIsAvailable")
    public boolean pushIsAvailable;
}
