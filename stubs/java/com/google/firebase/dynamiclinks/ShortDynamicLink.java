/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), which resolves and
 * shortens links through Google's service and cannot be had here. The result of "shortening" a
 * link. No service can shorten it here, so the short link is the long link itself.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {

    Uri getShortLink();

    /**
     * The link with d=1 added, which asks for the link's preview page rather than the redirect.
     */
    Uri getPreviewLink();

    /**
     * How a real short link's path would be made. Without the service no short path is made, so
     * both give the long link.
     */
    @interface Suffix {
        int UNGUESSABLE = 1;
        int SHORT = 2;
    }
}
