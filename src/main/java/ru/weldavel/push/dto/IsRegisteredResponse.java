/*
 * Response with one boolean; Gson leaves it false if the key is absent.
 */
package ru.weldavel.push.dto;

import com.google.gson.annotations.SerializedName;

public class IsRegisteredResponse {

    @SerializedName("registered")
    public boolean registered;
}
