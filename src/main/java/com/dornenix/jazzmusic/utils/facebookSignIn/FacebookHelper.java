/*
 * Runs a Facebook login through the SDK's LoginManager and, on success, a Graph "me" request for
 * the profile. The constructor registers a callback on a fresh CallbackManager. performSignIn
 * starts the login from a fragment, and the host must pass its activity results to
 * onActivityResult so the manager can deliver them. Success reports onFbSignInSuccess at once,
 * then onFbProfileReceived or onFbSignInFail when the profile request ends.
 */
package com.dornenix.jazzmusic.utils.facebookSignIn;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Facebook login: logs in, then reads the profile fields given to the constructor and reports it
 * as a FacebookUser. Every outcome goes to the FacebookResponse.
 */
public class FacebookHelper {

    private FacebookResponse mListener;
    private String mFields;
    private CallbackManager mCallBackManager;

    /**
     * fields is the Graph field list of the profile, e.g. "id,name,email,picture".
     */
    public FacebookHelper(FacebookResponse responseListener, String fields, FragmentActivity context) {
        mListener = responseListener;
        mFields = fields;
        mCallBackManager = CallbackManager.Factory.create();
        // The callback hangs on this helper's CallbackManager, so only results passed to this
        // helper's onActivityResult reach it.
        LoginManager.getInstance().registerCallback(mCallBackManager, mCallBack);
    }

    /**
     * Cancel and error are not told apart: both end as onFbSignInFail.
     */
    private FacebookCallback<LoginResult> mCallBack = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // Success is reported before the profile is fetched, so a listener can get
            // onFbSignInSuccess and then onFbSignInFail when the profile request returns no
            // object.
            mListener.onFbSignInSuccess();
            getUserProfile(loginResult.getAccessToken());
        }

        @Override
        public void onCancel() {
            mListener.onFbSignInFail();
        }

        @Override
        public void onError(FacebookException e) {
            mListener.onFbSignInFail();
        }
    };

    private void getUserProfile(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // The login already succeeded here; only the profile request came back without an
                // object.
                if (object == null) {
                    mListener.onFbSignInFail();
                    return;
                }
                FacebookUser user = new FacebookUser();
                user.facebookID = object.optString("id");
                user.name = object.optString("name");
                // The email is absent when the user did not grant it.
                user.email = object.has("email") ? object.optString("email") : null;
                user.accessToken = accessToken.getToken();
                // The picture arrives nested as picture.data.url; if either level is missing,
                // profilePic stays null.
                JSONObject picture = object.optJSONObject("picture");
                if (picture != null && picture.optJSONObject("data") != null) {
                    user.profilePic = picture.optJSONObject("data").optString("url");
                }
                mListener.onFbProfileReceived(user);
            }
        });
        Bundle parameters = new Bundle();
        // Only the constructor's fields are requested; any field read above but not asked for
        // comes back empty from optString.
        parameters.putString("fields", mFields);
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void performSignIn(Fragment fragment) {
        // The email permission can still be declined, which the profile callback handles by
        // leaving email null.
        LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile", "email"));
    }

    public void performSignOut() {
        LoginManager.getInstance().logOut();
        mListener.onFBSignOut();
    }

    /**
     * The host fragment forwards its activity results here, so the login result reaches the
     * callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallBackManager.onActivityResult(requestCode, resultCode, data);
    }
}
