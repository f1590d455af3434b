/*
 * Maps the server's set of permitted actions on a petition to boolean flags, each read from the
 * JSON key named in its annotation.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailableActions implements Serializable {
    @SerializedName("canClone")
    public boolean canClone;
    @SerializedName("canPrintXsl")
    public boolean canPrintXsl;
    @SerializedName("canPrintTicket")
    public boolean canPrintTicket;
    @SerializedName("canMakePeriodic")
    public boolean canMakePeriodic;
    @SerializedName("canCreateCurrTxInfo")
    public boolean canCreateCurrTxInfo;
    @SerializedName("canCreateTemplate")
    public boolean canCreateTemplate;
    /**
     * Key and field are both canSentEmail; the annotation must match the server's spelling for
     * Gson to bind it.
     */
    @SerializedName("canSentEmail")
    public boolean canSentEmail;
    @SerializedName("canActivate")
    public boolean canActivate;
    @SerializedName("canEdit")
    public boolean canEdit;
    @SerializedName("canDelete")
    public boolean canDelete;
    @SerializedName("canCancel")
    public boolean canCancel;
    @SerializedName("canRevoke")
    public boolean canRevoke;
    @SerializedName("canSign")
    public boolean canSign;
    @SerializedName("canSendToSign")
    public boolean canSendToSign;
    @SerializedName("repeat")
    public boolean repeat;
    @SerializedName("hasPrint")
    public boolean hasPrint;
    @SerializedName("canAddAttachments")
    public boolean canAddAttachments;

    /**
     * Gson uses this no-argument constructor, so every flag starts false and any key missing from
     * the JSON keeps it false; a check on a flag cannot tell an absent key from an explicit false.
     */
    public AvailableActions() {
    }
}
