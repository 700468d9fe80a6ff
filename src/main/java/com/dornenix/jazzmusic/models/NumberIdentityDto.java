/*
 * Records a user's number-identity state: result fields (isSuccess, msg, respCode, respData) plus
 * the number itself and three status flags. The verified, skipped and social flags start false and
 * change only through their setters, while the four result fields have getters only.
 */
package com.dornenix.jazzmusic.models;

public class NumberIdentityDto {
    private boolean isSuccess = false;
    private boolean isMSISDNVerified = false;
    private boolean isSkippedLogin = false;
    private boolean isSocialVerifiedUser = false;


    private String msg;
    private String respCode;
    private String respData;

    private String userMSISDN;

    public String getUserMSISDN() {
        // Turns null or empty into "", so callers can use string methods on the result without a
        // null check.
        return (userMSISDN != null && !userMSISDN.isEmpty()) ? userMSISDN: "";
    }

    public void setUserMSISDN(String userMSISDN) {
        this.userMSISDN = userMSISDN;
    }

    /**
     * setVerified and isMSISDNverifyed both work on isMSISDNVerified, despite their differing
     * names.
     */
    public void setVerified(boolean verified) {
        this.isMSISDNVerified = verified;
    }

    public boolean isMSISDNverifyed() {
        return isMSISDNVerified;
    }


    public boolean isSkipped() {
        return isSkippedLogin;
    }

    public void setSkipped(boolean skipped) {
        isSkippedLogin = skipped;
    }

    public boolean isSocialVerified() {
        return isSocialVerifiedUser;
    }

    public void setSocialVerified(boolean socialVerified) {
        isSocialVerifiedUser = socialVerified;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespData() {
        return respData;
    }

    public boolean isSuccess() {
        return isSuccess;
    }


}
