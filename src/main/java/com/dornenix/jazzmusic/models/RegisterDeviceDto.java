/*
 * Holds the account data nested under respData in both RegisterDeviceResponseDto and
 * SubscribeUserDto; each field is bound by @SerializedName to its JSON key and read through a
 * getter, and msisdn is the only field with a setter.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceDto {

    @SerializedName("chargingMode")
    private String chargingMode;
    @SerializedName("pkgplan")
    private String pkgplan;
    /**
     * Primitive int fields like this one stay 0 when the key is missing, which looks the same as
     * an explicit 0.
     */
    @SerializedName("remainingDownloads")
    private int remainingDownloads;
    @SerializedName("dateExpiry")
    private String dateExpiry;
    @SerializedName("userId")
    private String userId;
    @SerializedName("suspended")
    private int suspended;
    @SerializedName("subFrom")
    private String subFrom;
    @SerializedName("userType")
    private int userType;
    /**
     * msisdn and email are typed Object, so Gson stores whatever JSON type arrives (a String, a
     * Double for numbers, a map for objects, or null); callers must check the runtime type before
     * casting.
     */
    @SerializedName("msisdn")
    private Object msisdn;
    @SerializedName("email")
    private Object email;
    @SerializedName("status")
    private int status;

    public String getChargingMode() {
        return chargingMode;
    }


    public String getPkgplan() {
        return pkgplan;
    }

    public int getRemainingDownloads() {
        return remainingDownloads;
    }

    public String getDateExpiry() {
        return dateExpiry;
    }

    public String getUserId() {
        return userId;
    }

    public int getSuspended() {
        return suspended;
    }

    public String getSubFrom() {
        return subFrom;
    }

    public int getUserType() {
        return userType;
    }

    public Object getMsisdn() {
        return msisdn;
    }

    public Object getEmail() {
        return email;
    }

    public int getStatus() {
        return status;
    }

    public void setMsisdn(Object msisdn) {
        this.msisdn = msisdn;
    }
}
