/*
 * Gson-mapped record of one signature on a petition: who signed, the signer kind, the signature
 * type and time, and whether the bank signature can be checked. It implements Serializable, so
 * Java serialization can write it.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Signature implements Serializable {
    @SerializedName("canCheckBankSign")
    public boolean canCheckBankSign;
    @SerializedName("signerType")
    public String signerType;
    @SerializedName("type")
    public String type;
    /**
     * signerId is boxed, so it stays null when the key is absent.
     */
    @SerializedName("signerId")
    public Long signerId;
    @SerializedName("signTime")
    public String signTime;
    @SerializedName("signerName")
    public String signerName;
}
