/*
 * Holds a subscriber's state: description, msisdn, flags for existence, active, suspended, trial
 * availed and isUserSubscribedToRbt, a package id and two date strings. Every field has both a
 * getter and a setter, so an instance can be filled from JSON or built field by field.
 */
package com.dornenix.jazzmusic.models;

public class SubscriptionDto {
    private String description;
    private String msisdn;
    /**
     * The boolean flags are false until set or when absent from the JSON, so false also covers
     * "not reported".
     */
    private boolean exist;
    private boolean active;
    private boolean suspended;
    private boolean trialAvailed;
    private int packageId;
    /**
     * Dates are kept as raw strings; no parsing or format check happens here.
     */
    private String subscriptionDate;
    private String expiryDate;
    /**
     * Its accessors are getIsUserSubscribedToRbt and setIsUserSubscribedToRbt, not the is-prefixed
     * form the other booleans use.
     */
    private boolean isUserSubscribedToRbt;

    public boolean getIsUserSubscribedToRbt() {
        return isUserSubscribedToRbt;
    }

    public void setIsUserSubscribedToRbt(boolean userSubscribedToRbt) {
        isUserSubscribedToRbt = userSubscribedToRbt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public boolean isExist() {
        return exist;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isTrialAvailed() {
        return trialAvailed;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setTrialAvailed(boolean trialAvailed) {
        this.trialAvailed = trialAvailed;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setSubscriptionDate(String subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
