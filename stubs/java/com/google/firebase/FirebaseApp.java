/*
 * Stand-in for Firebase (com.google.firebase), whose services (push messaging, instance ids,
 * dynamic links) are Google's and cannot be had here. The app never calls this class itself: the
 * other stand-ins use it, as the real services do, to reach the application's context. It is the
 * running application, found through the platform's ActivityThread.
 */
package com.google.firebase;

import android.app.Application;
import android.content.Context;

public class FirebaseApp {

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * The app for the running application. It is looked up on every call rather than kept, so it
     * always wraps the application that is running now.
     */
    public static FirebaseApp getInstance() {
        return new FirebaseApp(currentApplication());
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
