/*
 * Holds an access token and refresh token pair as public fields.
 */
package com.dornenix.jazzmusic.webservices.helpers;

public class AuthToken {

    public String access_token;
    public String refresh_token;

}
