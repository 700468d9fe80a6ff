/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), which resolves and
 * shortens links through Google's service and cannot be had here. Only what the app calls:
 * reading the dynamic link an intent's data holds, and building one (DynamicLink.Builder). Results
 * come as play-services Tasks that are already complete.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /**
     * The dynamic link in the intent's data: a link whose "link" query parameter holds the deep
     * link (the long form DynamicLink.Builder makes). The task's result is null when the intent
     * holds no such link.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data != null && data.isHierarchical()) {
            String link = data.getQueryParameter(DynamicLink.PARAM_LINK);
            if (link != null && !link.isEmpty()) {
                return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
            }
        }
        return Tasks.forResult(null);
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
