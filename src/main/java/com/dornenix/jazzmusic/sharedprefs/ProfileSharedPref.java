/*
 * Stores the user's profile state in shared preferences through SharedPref. DTOs such as identity,
 * social user, device details, liked/followed lists and subscription are saved as Gson JSON
 * strings, where a null is written as "" and read back as null. Flags and id lists are saved as
 * plain booleans and strings. Derived checks such as isSkippedLogin and isSubscribed read these
 * stored values each time they run, so their result changes as soon as the matching setter has
 * written.
 */
package com.dornenix.jazzmusic.sharedprefs;

import com.google.gson.Gson;
import com.dornenix.jazzmusic.models.LikedFollowedContentListsDto;
import com.dornenix.jazzmusic.models.NumberIdentityDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.SubscriptionDto;
import com.dornenix.jazzmusic.utils.facebookSignIn.FacebookUser;

public class ProfileSharedPref {
    public static final String NumberIdentityDto = "ProfileDTO";
    public static final String SocialIdentityDto = "SocialDTO";
    private static final String LikedFollowedListsDto = "LikedFollowedListsDto";
    private static final String UserDetailsDto = "UserDetailsDto";
    private static final String SubscriptionDto = "SubscriptionDto";

    public static void saveIdentity(NumberIdentityDto numberIdentityDto) {
        try {
            String json = (numberIdentityDto != null) ? new Gson().toJson(numberIdentityDto) : "";
            SharedPref.set(NumberIdentityDto, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Yields null when no identity is saved, when the saved value is "", or when parsing fails.
     * Callers must handle null.
     */
    public static NumberIdentityDto readIdentity() {
        try {
            String json = SharedPref.get(NumberIdentityDto, "");
            if (!json.isEmpty()) {
                return new Gson().fromJson(json, NumberIdentityDto.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True whenever the "LOGIN" flag is false or was never written, so a fresh install counts as
     * skipped.
     */
    public static boolean isSkippedLogin() {
        return !getIsMSISDNVerified();
    }

    public static void saveSocialIdentity(FacebookUser user) {
        try {
            String json = (user != null) ? new Gson().toJson(user) : "";
            SharedPref.set(SocialIdentityDto, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FacebookUser readSocialIdentity() {
        try {
            String json = SharedPref.get(SocialIdentityDto, "");
            if (!json.isEmpty()) {
                return new Gson().fromJson(json, FacebookUser.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The key "LOGIN" is different from the "LoginType" int key in SharedPref, so the two values
     * are independent.
     */
    private static String LoginType = "LOGIN";

    /**
     * Writes the same flag that getIsMSISDNVerified reads, so logging in with true also makes
     * isSkippedLogin return false.
     */
    public static void setIsLoggedIn(boolean isLoggedIn) {
        SharedPref.set(LoginType, isLoggedIn);
    }

    public static boolean getIsMSISDNVerified() {
        return SharedPref.get(LoginType, false);
    }

    public static boolean getIsHeaderEnrichment() {
        return SharedPref.get("HEADER_ENRICHMENT", false);
    }

    public static void setIsHeaderEnrichment(boolean isHeaderEnrichment) {
        SharedPref.set("HEADER_ENRICHMENT", isHeaderEnrichment);
    }

    private static final String CategoryIds = "categories";

    /**
     * The ids string is stored as given, with no parsing. If nothing was saved, the read returns
     * "".
     */
    public static void saveCategoryPrefrences(String ids) {
        SharedPref.set(CategoryIds, ids);
    }

    public static String readCategoryPrefrences() {
        return SharedPref.get(CategoryIds, "");
    }

    private static final String SubCategoryIds = "subcategories";

    public static void saveSubCategoryPrefrences(String ids) {
        SharedPref.set(SubCategoryIds, ids);
    }

    public static String readSubCategoryPrefrences() {
        return SharedPref.get(SubCategoryIds, "");
    }

    private static final String GenresIds = "genresids";

    public static void saveGenresIds(String ids) {
        SharedPref.set(GenresIds, ids);
    }

    public static String readGenresIds() {
        return SharedPref.get(GenresIds, "");
    }

    public static void saveUserDetails(RegisterDeviceDto userDto) {
        try {
            String json = (userDto != null) ? new Gson().toJson(userDto) : "";
            SharedPref.set(UserDetailsDto, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RegisterDeviceDto getUserDetails() {
        try {
            String json = SharedPref.get(UserDetailsDto, "");
            if (!json.isEmpty()) {
                return new Gson().fromJson(json, RegisterDeviceDto.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveUserLikedFollowedLists(LikedFollowedContentListsDto likedFollowedContentListsDto) {
        try {
            String json = (likedFollowedContentListsDto != null) ? new Gson().toJson(likedFollowedContentListsDto) : "";
            SharedPref.set(LikedFollowedListsDto, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LikedFollowedContentListsDto getUserLikedFollowedLists() {
        try {
            String json = SharedPref.get(LikedFollowedListsDto, "");
            if (!json.isEmpty()) {
                return new Gson().fromJson(json, LikedFollowedContentListsDto.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveSubscriptionModel(SubscriptionDto apiResponseDto) {
        try {
            String json = (apiResponseDto != null) ? new Gson().toJson(apiResponseDto) : "";
            SharedPref.set(SubscriptionDto, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SubscriptionDto getSubscriptionModel() {
        try {
            String json = SharedPref.get(SubscriptionDto, "");
            if (!json.isEmpty()) {
                return new Gson().fromJson(json, SubscriptionDto.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Subscribed only when a model is stored, it is not suspended, and it is active. A missing or
     * unparsable model gives false.
     */
    public static boolean isSubscribed() {
        SubscriptionDto subscriptionDto = getSubscriptionModel();
        return subscriptionDto != null && !subscriptionDto.isSuspended() && subscriptionDto.isActive();
    }

    private static final String DownloadsSortByAsc = "DownloadsSortByAsc";

    /**
     * Defaults to true, so downloads sort ascending until setDownloadsSortByAsc(false) is stored.
     */
    public static boolean isDownloadsSortByAsc() {
        return SharedPref.get(DownloadsSortByAsc, true);
    }

    public static void setDownloadsSortByAsc(boolean isAsc) {
        try {
            SharedPref.set(DownloadsSortByAsc, isAsc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads nothing from storage and returns false every time. getIsSkipped below works the same
     * way.
     */
    public static boolean getIsSocialVerified() {
        return false;
    }

    public static boolean getIsSkipped() {
        return false;
    }
}
