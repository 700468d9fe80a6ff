// Stand-in for the Facebook SDK's AccessToken, which cannot be had here (Facebook's sign-in
// service is out of reach). Only a successful Facebook login issues one, so none is ever made
// here.
package com.facebook;

public final class AccessToken {

    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
