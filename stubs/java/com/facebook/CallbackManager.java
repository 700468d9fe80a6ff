// Stand-in for the Facebook SDK's CallbackManager, which cannot be had here (Facebook's sign-in
// service is out of reach). No Facebook screen is ever started, so no activity result is ever
// one of its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /**
     * True when the result belonged to a Facebook request and was handled.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
