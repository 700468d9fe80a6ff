package com.dornenix.jazzmusic.sharedprefs;

import com.google.gson.Gson;
import com.dornenix.jazzmusic.webservices.helpers.AuthToken;

public class AuthTokenSharedPref {
    /**
     * The key is the class's full name plus a suffix,
     * "com.dornenix.jazzmusic.sharedprefs.AuthTokenSharedPref_KEY_AUTH_TOKEN", so moving or
     * renaming the class loses the stored token.
     */
    public static final String KEY_AUTH_TOKEN = AuthTokenSharedPref.class.getName() + "_KEY_AUTH_TOKEN";

    public static AuthToken getAuthToken() {
        try {
            String json = SharedPref.get(KEY_AUTH_TOKEN, "");
            // An empty string means no token. setAuthToken(null) writes "", so a cleared token
            // reads back as null.
            if (!json.isEmpty()) {
                return new Gson().fromJson(json, AuthToken.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setAuthToken(AuthToken authToken) {
        try {
            String json = (authToken != null) ? new Gson().toJson(authToken) : "";
            SharedPref.set(KEY_AUTH_TOKEN, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
