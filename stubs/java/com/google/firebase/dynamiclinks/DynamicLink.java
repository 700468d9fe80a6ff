/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), which resolves and
 * shortens links through Google's service and cannot be had here. Only what the app calls: the
 * builder of a link and of its Android, iOS and social-preview parameters. The link is the long
 * form, the domain prefix followed by its parameters:
 * link (the deep link), apn (Android package), ibi (iOS bundle id), st, sd and si (preview title,
 * description and image). "Shortening" it needs Google's service, so the short link is the long
 * link itself.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public final class DynamicLink {

    static final String PARAM_LINK = "link";

    private DynamicLink() {
    }

    public static final class Builder {

        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder() {
        }

        /**
         * The deep link the app opens.
         */
        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        /**
         * Where the dynamic link lives, e.g. "https://share-links.example/".
         */
        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            this.socialMetaTagParameters = socialMetaTagParameters;
            return this;
        }

        /**
         * A task that has already succeeded with the long link as the short link, or failed with
         * IllegalArgumentException when the link or the domain prefix is missing. The suffix
         * (ShortDynamicLink.Suffix) plays no part: no short path is made.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            if (link == null || domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                return Tasks.forException(
                        new IllegalArgumentException("A dynamic link needs a link and a domain prefix"));
            }
            return Tasks.<ShortDynamicLink>forResult(new LongLink(buildLongLink()));
        }

        private Uri buildLongLink() {
            Uri.Builder uri = Uri.parse(domainUriPrefix).buildUpon();
            uri.appendQueryParameter(PARAM_LINK, link.toString());
            if (androidParameters != null) {
                appendIfSet(uri, "apn", androidParameters.packageName);
            }
            if (iosParameters != null) {
                appendIfSet(uri, "ibi", iosParameters.bundleId);
            }
            if (socialMetaTagParameters != null) {
                appendIfSet(uri, "st", socialMetaTagParameters.title);
                appendIfSet(uri, "sd", socialMetaTagParameters.description);
                if (socialMetaTagParameters.imageUrl != null) {
                    appendIfSet(uri, "si", socialMetaTagParameters.imageUrl.toString());
                }
            }
            return uri.build();
        }

        private static void appendIfSet(Uri.Builder uri, String name, String value) {
            if (value != null && !value.isEmpty()) {
                uri.appendQueryParameter(name, value);
            }
        }
    }

    public static final class AndroidParameters {

        private final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {

            private final String packageName;

            /**
             * Parameters for the app that is running (its own package).
             */
            public Builder() {
                packageName = FirebaseApp.getInstance().getApplicationContext().getPackageName();
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    public static final class IosParameters {

        private final String bundleId;

        private IosParameters(String bundleId) {
            this.bundleId = bundleId;
        }

        public static final class Builder {

            private final String bundleId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public IosParameters build() {
                return new IosParameters(bundleId);
            }
        }
    }

    public static final class SocialMetaTagParameters {

        private final String title;
        private final String description;
        private final Uri imageUrl;

        private SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static final class Builder {

            private String title;
            private String description;
            private Uri imageUrl;

            public Builder() {
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description, imageUrl);
            }
        }
    }

    /**
     * The "short" link: the long link, unchanged.
     */
    private static final class LongLink implements ShortDynamicLink {

        private final Uri link;

        LongLink(Uri link) {
            this.link = link;
        }

        @Override
        public Uri getShortLink() {
            return link;
        }

        @Override
        public Uri getPreviewLink() {
            return link.buildUpon().appendQueryParameter("d", "1").build();
        }
    }
}
