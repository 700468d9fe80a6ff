package com.dornenix.jazzmusic.utils.facebookSignIn;

/**
 * The profile of a Facebook login, kept with Gson.
 */
public class FacebookUser {

    public String name;
    public String email;
    public String facebookID;
    public String accessToken;
    public String profilePic;
}
