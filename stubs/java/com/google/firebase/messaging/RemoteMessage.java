/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), Google's push service,
 * which cannot be had here. One push message, made from the Bundle a push carries: "from" is the
 * sender, "gcm.notification.title" and "gcm.notification.body" make the notification part, and
 * every other string entry not under the "google." or "gcm." prefixes is the data payload.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String KEY_FROM = "from";
    private static final String KEY_TITLE = "gcm.notification.title";
    private static final String KEY_BODY = "gcm.notification.body";

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        from = bundle.getString(KEY_FROM);
        Map<String, String> payload = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals(KEY_FROM)
                    && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                payload.put(key, (String) value);
            }
        }
        data = Collections.unmodifiableMap(payload);
        if (bundle.containsKey(KEY_TITLE) || bundle.containsKey(KEY_BODY)) {
            notification = new Notification(bundle.getString(KEY_TITLE), bundle.getString(KEY_BODY));
        } else {
            notification = null;
        }
    }

    public String getFrom() {
        return from;
    }

    /**
     * The data payload; empty when the message has none.
     */
    public Map<String, String> getData() {
        return data;
    }

    /**
     * The notification part, or null when the message has none.
     */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
