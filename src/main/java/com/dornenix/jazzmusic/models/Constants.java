/*
 * Gathers the string keys, codes and defaults the app shares: request parameter names grouped by
 * API call in nested classes, server response codes, content type labels, and a few static fields
 * that hold app-wide state. Most values are final literals. The non-final ones (gContext,
 * nowPlaying, isOfflineMode, putlicIP, Is_DEVICE_REGISTERED, the Configurations values and the
 * CONTENT fields) can be reassigned by any code at runtime, so every reader sees the latest write.
 */
package com.dornenix.jazzmusic.models;

import android.content.Context;

public class Constants {


    public static final String CONTENT = "content";
    public static final String FROM = "ANDROID";
    public static final String LOGIN = "LOGIN";
    public static final String PROVIDER = "FACEBOOK";
    public static final String APP_TYPE = "ANDROID";
    /**
     * Application-wide Context held in a static field; it stays null until some code assigns it.
     */
    public static Context gContext;

    /**
     * Base addresses end with a slash so relative paths can be appended directly.
     */
    public static final String DYNAMIC_DOMAIN_URL = "https://links.music.example/";

    public static final String SHARE_URL = "https://share.music.example/";

    public static final String API_URL = "https://api.music.example/";

    public static final String HEADER_ENRICHMENT = "HEADER_ENRICHMENT";
    public static final String IS_FREE = "is_free";
    /**
     * Content id of the track now playing. ContentDataDto.isPlaying compares each item's contentId
     * against it, so assigning it changes the playing state of every item at once. Defaults to 0.
     */
    public static long nowPlaying;
    /**
     * Kept as a String, not an int.
     */
    public static final String SONG_QUALITY = "128";
    public static Boolean isOfflineMode = false;
    public static String putlicIP = "";
    public static String Is_DEVICE_REGISTERED = "IS_DEVICE_REGISTERED";
    public static final String IS_SUBSCRIBED = "IS_SUBSCRIBED";
    public static final String PushNotificationDto = "PushNotificationDto";
    public static final String URL = "URL";

    /**
     * Request parameter keys. The string values, not the constant names, are what count, e.g. PIN
     * maps to "pincode" and LANGUAGE to "lang".
     */
    public static class ApiRequestType {
        public static final String APP = "app";
        public static final String DEVICE_ID = "deviceId";
        public static final String SUB_FROM = "subFrom";
        public static final String SUB_TYPE = "subType";
        public static final String PACKAGE_ID = "packageId";
        public static final String FETCH_SIZE = "fetchSize";
        public static final String ID = "id";
        public static final String UUID = "uuid";
        public static final String COUNTRY_ID = "countryId";
        public static final String CONTENT_ID = "contentId";
        public static final String MSISDN = "msisdn";
        public static final String PIN = "pincode";
        public static final String USER_ID = "userId";
        public static final String ISACTIVE = "isActive";
        public static final String IS_HEADER_NUMBER = "isHeaderNumber";
        public static final String LANGUAGE = "lang";
        public static final String MSISDN_EMAIL = "msisdnOrEmail";
        public static final String START_INDEX = "startIndex";
        public static final String TYPE = "type";
        public static final String TOKEN_ID = "tokenId";
    }

    public static class SocialLoginApi {
        public static final String EMAIL = "Email";
        public static final String PROVIDER = "Provider";
        public static final String THUMB = "Thumbnail";
        public static final String APP = "app";
        public static final String TOKEN = "Token";
        public static final String NAME = "Name";
    }

    /**
     * Response codes are two-character strings, so comparisons must use equals and keep the
     * leading zero, e.g. "01" for not logged in; "1" would not match. The same "00" also appears
     * as MSISDNTType.FOUND, so a code is read in the context of the call that returned it.
     */
    public static class ApiResponseTypes {

        public static final String Success = "00";
        public static final String ALREADY_SUBSCRIBED = "99";
        public static final String UNABLE_TO_PLAY = "98";
        public static final String NOT_LOGGED_IN = "01";
        public static final String NOT_SUBSCRIBED = "03";

    }

    public static class PlaylistAPI {
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String CONTENT_ID = "contentId";
        public static final String START_INDEX = "startIndex";
        public static final String FETCH_SIZE = "fetchSize";
        public static final String PRIORITY = "priority";
    }


    /**
     * Non-final defaults: the first page starts at index 0 and holds 20 items, with country 2 and
     * language "en", until code reassigns them.
     */
    public static class Configurations {
        public static int START_INDEX = 0;
        public static int FETCH_SIZE = 20;
        public static int COUNTRY_ID = 2;
        public static String LANGUAGE = "en";

    }


    public static class GetSections {
        public static final String CATEGORY_ID = "categoryId";
        public static final String SECTION_TYPE = "sectionType";
        public static final String FETCH_SIZE = "fetchSize";
        public static final String START_INDEX = "startIndex";
        public static final String CONTENT_TYPE = "contentType";
        public static final String SECTION_ID = "sectionId";
        public static final String SUB_CATEGORY_ID = "subCategoryId";
        public static final String DEVICE_ID = "deviceId";
        public static final String CONTENT_ID = "contentId";
        public static final String FEATLIST_SIZE = "featListSize";
        public static final String PERCONTENT_SIZE = "perContentSize";
    }

    public static class GetMyMusic {
        public static final String DEVICE_ID = "deviceId";
        public static final String SECTION_TYPE = "sectionType";
    }

    /**
     * SECTION_TYPE maps to the key "type", not "sectionType" as in GetSections.
     */
    public static class Search {
        public static final String KEYWORD = "keyword";
        public static final String SECTION_TYPE = "type";
    }

    public static class GetAlbumContent {
        public static final String ALBUM_ID = "albumId";
    }

    public static class GetArtistContent {
        public static final String ARTIST_ID = "artistId";
        public static final String ID = "id";
    }

    /**
     * Here CONTENT_ID maps to the plain key "id", and FREE_DURATION uses snake_case unlike the
     * other keys.
     */
    public static class GetStreamLink {
        public static final String CONTENT_ID = "id";
        public static final String QUALITY = "quality";
        public static final String DURATION = "durationListened";
        public static final String FREE_DURATION = "free_duration";
    }

    public static class GetPlaylistContent {
        public static final String PLAYLIST_ID = "playlistId";
    }

    public static class GenreContent {
        public static final String GENRE_ID = "genreId";
    }

    /**
     * Lookup result codes. "00" and "01" coincide with ApiResponseTypes.Success and NOT_LOGGED_IN,
     * so their meaning depends on which call answered.
     */
    public static class MSISDNTType {
        public static final String FOUND = "00";
        public static final String NOTFOUND = "01";
    }

    public static class ActiveMoodsApi {

        public static final String FETCH_SIZE = "fetchSize";
        public static final String START_INDEX = "startIndex";
    }

    /**
     * Upper-case type labels. TYPES holds lower-case counterparts, and since string comparison is
     * case-sensitive, "AUDIO" and "audio" do not match unless case is folded.
     */
    public static class ContentType {
        public static final String ALBUM = "ALBUM";
        public static final String VIDEO = "VIDEO";
        public static final String AUDIO = "AUDIO";
        public static final String NONE = "NONE";
        public static final String FULLTRACK = "FULLTRACK";
        public static final String PLAYLIST = "PLAYLIST";
        public static final String ARTIST = "ARTIST";
    }

    public static class SectionsType {
        public static final String RADIO_SECTION = "RADIO";
        public static final String HOME_SECTION = "HOME";
    }


    /**
     * FOLLOW_STATUS maps to the key "follower" and LIKE_STATUS to "like"; LIKE_STATUS has the same
     * value as ACTIONS.LIKE.
     */
    public static class FollowLikeApi {
        public static final String ACTION = "action";
        public static final String COUNTRY_ID = "countryId";
        public static final String ID = "id";
        public static final String TYPE = "type";
        public static final String USER_ID = "userId";
        public static final String ALBUM_ID = "albumId";
        public static final String ARTIST_ID = "artistId";
        public static final String CONTENT_ID = "contentId";
        public static final String PLAYLIST_ID = "playlistId";
        public static final String FOLLOW_STATUS = "follower";
        public static final String LIKE_STATUS = "like";
    }

    /**
     * Integer login states: 0 for not logged in and 1 for a custom login.
     */
    public static class LoginType {
        public static final int NOT_LOGGED_IN = 0;
        public static final int CUSTOM = 1;
    }

    /**
     * Integer flags where 1 is subscribed and 0 unsubscribed.
     */
    public static class SubscriptionTType {
        public static final int SUBSCRIBED = 1;
        public static final int UNSUBSCRIBED = 0;
    }

    public static class TYPES {
        public static final String AUDIO = "audio";
        public static final String VIDEO = "video";
        /**
         * CONTENT is not final here or in SHAREIDS, so it can be reassigned while the other labels
         * cannot.
         */
        public static String CONTENT = "content";
        public static final String ALBUM = "album";
        public static final String ARTIST = "artist";
        public static final String PLAYLIST = "playlist";
        public static final String FULLTRACK = "fulltrack";
    }

    public static class SHAREIDS {
        public static String CONTENT = "content";
        public static final String ALBUM = "album";
        public static final String PLAYLIST = "playlist";
        public static final String ARTIST = "artist";


    }

    public static class ACTIONS {
        public static final String FOLLOW = "follow";
        public static final String UNFOLLOW = "unfollow";
        public static final String LIKE = "like";
        public static final String UNLIKE = "unlike";
    }

    /**
     * ENGLISH has the same value as the default Configurations.LANGUAGE.
     */
    public static class Languages {
        public static final String ENGLISH = "en";
        public static final String KHMER = "km";
    }

}
