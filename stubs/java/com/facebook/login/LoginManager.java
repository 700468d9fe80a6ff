// Stand-in for the Facebook SDK's LoginManager, which cannot be had here: Facebook's sign-in
// service is out of reach, so every login attempt ends in an error for the registered callback.
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The callback receives the outcome of the next login. A later registration replaces it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Facebook cannot be reached from here, so the login fails at once: the registered callback
     * gets onError.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        if (callback != null) {
            callback.onError(new FacebookException("Facebook sign-in cannot be reached"));
        }
    }

    /**
     * No login ever succeeds here, so there is no session to end.
     */
    public void logOut() {
    }
}
