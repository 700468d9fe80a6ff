package com.dornenix.jazzmusic.utils.facebookSignIn;

/**
 * Outcomes of a Facebook login started through FacebookHelper.
 */
public interface FacebookResponse {

    void onFbSignInSuccess();

    void onFBSignOut();

    void onFbSignInFail();

    void onFbProfileReceived(FacebookUser facebookUser);
}
