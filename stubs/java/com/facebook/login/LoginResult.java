// Stand-in for the Facebook SDK's LoginResult, which cannot be had here (Facebook's sign-in
// service is out of reach). Only a successful Facebook login yields one, so none is ever made
// here.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
