/*
 * Registered push device with its name, OS and the time it was added.
 */
package ru.cytanex.apijson.pushDevice.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushDevice implements Serializable {

    /**
     * Primitive boolean, so a missing JSON value reads as false.
     */
    @SerializedName("disableable")
    public boolean disableable;

    @SerializedName("deviceName")
    public String deviceName;

    @SerializedName("deviceOs")
    public String deviceOs;

    @SerializedName("addedAt")
    public String addedAt;

}
