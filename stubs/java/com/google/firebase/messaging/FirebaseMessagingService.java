/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), Google's push service,
 * which cannot be had here. The service a push is handed to: started with the action
 * "com.google.firebase.MESSAGING_EVENT", its extras become a RemoteMessage for
 * onMessageReceived; started with "com.google.firebase.messaging.NEW_TOKEN" (as FirebaseInstanceId
 * does for a token it has just made), the "token" extra goes to onNewToken. Each intent is handled
 * on a background thread, one at a time, and the service stops once it has no more.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Called on a background thread for each push.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Called on a background thread when the device's push token is made.
     */
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handleIntent(intent);
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra(EXTRA_TOKEN));
        } else if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
