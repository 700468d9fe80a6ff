// Stand-in for the Facebook SDK's FacebookSdk, which cannot be had here (Facebook's sign-in service
// is out of reach): it only keeps the application context it is initialised with.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    /**
     * Keeps the application context of the given context. The app calls this in its Application's
     * onCreate, before any other component runs.
     */
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * The context given to sdkInitialize. Like the SDK, it throws when the SDK was never
     * initialised.
     */
    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }
}
