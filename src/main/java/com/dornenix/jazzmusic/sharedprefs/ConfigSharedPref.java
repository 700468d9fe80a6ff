/*
 * Stores the configuration response as a JSON string in shared preferences under
 * "ConfigurationDTO", using Gson in both directions.
 */
package com.dornenix.jazzmusic.sharedprefs;

import com.google.gson.Gson;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;

public class ConfigSharedPref {
    public static final String ConfigResponseDto = "ConfigurationDTO";

    /**
     * A null DTO is written as "", which getConfiguration later treats as absent. Serialization or
     * storage errors are printed and dropped.
     */
    public static void saveConfiguration(ConfigurationResponseDto configurationResponseDto) {
        try {
            String json = (configurationResponseDto != null) ? new Gson().toJson(configurationResponseDto) : "";
            SharedPref.set(ConfigResponseDto, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored, when the stored value is "", or when Gson parsing
     * throws.
     */
    public static ConfigurationResponseDto getConfiguration() {
        try {
            String json = SharedPref.get(ConfigResponseDto, "");
            if (!json.isEmpty()) {
                return new Gson().fromJson(json, ConfigurationResponseDto.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
