/*
 * Holds the configuration reply that Gson fills from JSON, each field bound to the key named in
 * its SerializedName annotation; a missing numeric key leaves 0. Only defaultLang has a setter, so
 * it is the one value code can change after parsing.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigurationResponseDto {

    @SerializedName("ip")
    private String ip;

    @SerializedName("availableLanguages")
    private List<AvailableLanguagesItem> availableLanguages;

    @SerializedName("defaultFetchSize")
    private int defaultFetchSize;

    @SerializedName("countryId")
    private int countryId;

    @SerializedName("defaultLang")
    private String defaultLang;


    public String getIp() {
        return ip;
    }

    public List<AvailableLanguagesItem> getAvailableLanguages() {
        return availableLanguages;
    }

    public int getDefaultFetchSize() {
        return defaultFetchSize;
    }

    public int getCountryId() {
        return countryId;
    }


    public void setDefaultLang(String defaultLang) {
        this.defaultLang = defaultLang;
    }

    public String getDefaultLang() {
        return defaultLang;
    }
}
