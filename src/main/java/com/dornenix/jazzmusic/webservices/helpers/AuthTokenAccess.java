/*
 * Keeps one process-wide AuthToken in a static field. It is loaded lazily from AuthTokenSharedPref
 * on first read, and setAuthToken writes changes back there.
 */
package com.dornenix.jazzmusic.webservices.helpers;

import com.dornenix.jazzmusic.sharedprefs.AuthTokenSharedPref;

public class  AuthTokenAccess {

    private static AuthToken authToken;

    public static AuthToken getInstance() {
        if(authToken == null){
            authToken = AuthTokenSharedPref.getAuthToken();
        }
        return authToken;
    }

    public static String getAccessToken() {
        return getInstance().access_token;
    }

    public static String getRefreshToken() {
        return getInstance().refresh_token;
    }

    public static void setAuthToken(AuthToken authTokenNew ) {
        // Copying into the existing object, rather than replacing it, keeps references returned
        // earlier by getInstance up to date.
        if(authToken == null){
            authToken = new AuthToken();
        }
        authToken.access_token = authTokenNew.access_token;
        authToken.refresh_token = authTokenNew.refresh_token;
        AuthTokenSharedPref.setAuthToken(authTokenNew);
    }
}
