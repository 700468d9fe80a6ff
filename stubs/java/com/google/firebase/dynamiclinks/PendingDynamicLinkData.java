/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), which resolves and
 * shortens links through Google's service and cannot be had here. The deep link a dynamic link
 * that opened the app carries.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /**
     * The deep link: the dynamic link's "link" parameter.
     */
    public Uri getLink() {
        return link;
    }
}
