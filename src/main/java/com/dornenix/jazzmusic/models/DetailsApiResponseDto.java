/*
 * Maps the JSON envelope of a user-details reply for Gson: four top-level keys, with the account
 * data nested under respData in the inner RespData class. Each field is filled from the key named
 * in its SerializedName, and the class has getters only, so an instance is read-only once parsed.
 * Wrapper types such as Boolean, Integer and Float stay null when a key is missing, and the Object
 * fields take whatever JSON shape arrives.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailsApiResponseDto {

    /**
     * Stays null when the reply has no respData key or sends null, so callers must check it before
     * reading any nested value.
     */
    @SerializedName("respData")
    @Expose
    private RespData respData;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("respCode")
    @Expose
    private String respCode;
    /**
     * This is a boxed Boolean: a reply without isSuccess leaves it null, and unboxing
     * getIsSuccess() into a boolean would then throw NullPointerException.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;

    public Boolean getIsSuccess() {
        return isSuccess;
    }


    public String getMsg() {
        return msg;
    }



    public String getRespCode() {
        return respCode;
    }


    public RespData getRespData() {
        return respData;
    }




    /**
     * Declared as an inner class rather than a static nested class, so creating one with new needs
     * an enclosing DetailsApiResponseDto instance.
     */
    public class RespData {

        @SerializedName("userId")
        @Expose
        private String userId;
        @SerializedName("seqId")
        @Expose
        private Integer seqId;
        @SerializedName("userType")
        @Expose
        private Integer userType;
        /**
         * This and the other Float fields keep about seven significant digits, so a JSON value
         * such as 16777217 is stored as 16777216.
         */
        @SerializedName("remainingDownloads")
        @Expose
        private Float remainingDownloads;
        @SerializedName("totalAmountPaid")
        @Expose
        private Float totalAmountPaid;
        @SerializedName("accountUpdateCredit")
        @Expose
        private Float accountUpdateCredit;
        /**
         * Object-typed fields like this one get Gson's generic mapping: a JSON string becomes a
         * String, a number a Double, an object a map and an array a list, while null or a missing
         * key leaves null.
         */
        @SerializedName("accountUpdateTime")
        @Expose
        private Object accountUpdateTime;
        @SerializedName("chargingMode")
        @Expose
        private String chargingMode;
        @SerializedName("dateExpiry")
        @Expose
        private Object dateExpiry;
        @SerializedName("lastLoginDate")
        @Expose
        private Object lastLoginDate;
        @SerializedName("loginRemoteAddr")
        @Expose
        private Object loginRemoteAddr;
        @SerializedName("dateCreated")
        @Expose
        private String dateCreated;
        @SerializedName("pkgplan")
        @Expose
        private Object pkgplan;
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("updateTime")
        @Expose
        private Object updateTime;
        @SerializedName("uuid")
        @Expose
        private String uuid;
        @SerializedName("vendor")
        @Expose
        private Object vendor;
        @SerializedName("model")
        @Expose
        private Object model;
        @SerializedName("lastDownloadCategory")
        @Expose
        private Integer lastDownloadCategory;
        @SerializedName("totalDownloads")
        @Expose
        private Integer totalDownloads;
        @SerializedName("totalLikes")
        @Expose
        private Integer totalLikes;
        @SerializedName("totalMostPlayed")
        @Expose
        private Integer totalMostPlayed;
        @SerializedName("totalAlbumsFollowed")
        @Expose
        private Integer totalAlbumsFollowed;
        @SerializedName("totalPlaylistsPersonal")
        @Expose
        private Integer totalPlaylistsPersonal;
        @SerializedName("totalPlaylistsFollowed")
        @Expose
        private Integer totalPlaylistsFollowed;
        @SerializedName("totalArtistsFollowed")
        @Expose
        private Integer totalArtistsFollowed;
        /**
         * Integer fields accept only numbers within 32-bit range. A larger value, such as a
         * 13-digit number, makes Gson fail on the whole reply, not just on this field.
         */
        @SerializedName("lastDownloadDate")
        @Expose
        private Integer lastDownloadDate;
        @SerializedName("ua")
        @Expose
        private Object ua;
        @SerializedName("streamTicket")
        @Expose
        private Object streamTicket;
        @SerializedName("downloadTimer")
        @Expose
        private Integer downloadTimer;
        @SerializedName("subType")
        @Expose
        private Integer subType;
        @SerializedName("subFrom")
        @Expose
        private String subFrom;
        @SerializedName("ticket")
        @Expose
        private Object ticket;
        @SerializedName("pinCode")
        @Expose
        private Object pinCode;
        @SerializedName("billCycleFailed")
        @Expose
        private Integer billCycleFailed;
        @SerializedName("isTrialAvailed")
        @Expose
        private Integer isTrialAvailed;
        @SerializedName("usageCredits")
        @Expose
        private Integer usageCredits;
        @SerializedName("suspended")
        @Expose
        private Float suspended;
        /**
         * The element type is Object, so JSON numbers in these lists arrive as Double (42 becomes
         * 42.0). LikedFollowedContentListsDto declares lists with the same names as Long.
         */
        @SerializedName("followedPlaylistIds")
        @Expose
        private List<Object> followedPlaylistIds = null;
        @SerializedName("followedArtistIds")
        @Expose
        private List<Object> followedArtistIds = null;
        @SerializedName("followedAlbumIds")
        @Expose
        private List<Object> followedAlbumIds = null;
        @SerializedName("followedContentIds")
        @Expose
        private List<Object> followedContentIds = null;
        @SerializedName("likedPlaylistIds")
        @Expose
        private List<Object> likedPlaylistIds = null;
        @SerializedName("likedArtistIds")
        @Expose
        private List<Object> likedArtistIds = null;
        @SerializedName("likedAlbumIds")
        @Expose
        private List<Object> likedAlbumIds = null;
        /**
         * Like every list field here, this stays null when the reply omits the key, because the
         * initializer is null and Gson assigns only keys that are present.
         */
        @SerializedName("likedContentIds")
        @Expose
        private List<Object> likedContentIds = null;

        public Integer getSeqId() {
            return seqId;
        }

        public String getUserId() {
            return userId;
        }


        public String getDateCreated() {
            return dateCreated;
        }

        public Object getPkgplan() {
            return pkgplan;
        }

        public Integer getUserType() {
            return userType;
        }

        public Float getRemainingDownloads() {
            return remainingDownloads;
        }

        public Float getTotalAmountPaid() {
            return totalAmountPaid;
        }

        public Float getAccountUpdateCredit() {
            return accountUpdateCredit;
        }

        public Object getAccountUpdateTime() {
            return accountUpdateTime;
        }

        public String getChargingMode() {
            return chargingMode;
        }

        /**
         * The declared type is Object, so a caller that needs a date must first check whether Gson
         * produced a String, a Double or a map.
         */
        public Object getDateExpiry() {
            return dateExpiry;
        }

        public Object getLastLoginDate() {
            return lastLoginDate;
        }

        public Object getLoginRemoteAddr() {
            return loginRemoteAddr;
        }

        public String getSubFrom() {
            return subFrom;
        }

        /**
         * Returns the boxed value as parsed. Comparing it with == against another Integer compares
         * references, not values, outside the small cached range.
         */
        public Integer getStatus() {
            return status;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public String getUuid() {
            return uuid;
        }

        public Object getVendor() {
            return vendor;
        }

        public Object getModel() {
            return model;
        }

        public Integer getLastDownloadCategory() {
            return lastDownloadCategory;
        }

        public Integer getTotalDownloads() {
            return totalDownloads;
        }

        public Integer getTotalLikes() {
            return totalLikes;
        }

        public Integer getTotalMostPlayed() {
            return totalMostPlayed;
        }

        public Integer getTotalAlbumsFollowed() {
            return totalAlbumsFollowed;
        }

        public Integer getTotalPlaylistsPersonal() {
            return totalPlaylistsPersonal;
        }

        public Integer getTotalPlaylistsFollowed() {
            return totalPlaylistsFollowed;
        }

        public Integer getTotalArtistsFollowed() {
            return totalArtistsFollowed;
        }

        public Integer getLastDownloadDate() {
            return lastDownloadDate;
        }

        public Object getUa() {
            return ua;
        }

        public Object getStreamTicket() {
            return streamTicket;
        }

        public Integer getDownloadTimer() {
            return downloadTimer;
        }

        public Integer getSubType() {
            return subType;
        }

        public Object getTicket() {
            return ticket;
        }

        public Object getPinCode() {
            return pinCode;
        }

        public Integer getBillCycleFailed() {
            return billCycleFailed;
        }

        public Integer getIsTrialAvailed() {
            return isTrialAvailed;
        }

        public Integer getUsageCredits() {
            return usageCredits;
        }

        public Float getSuspended() {
            return suspended;
        }

        /**
         * Each list getter returns the stored list itself, not a copy, so a caller that changes it
         * changes what every later reader sees.
         */
        public List<Object> getFollowedPlaylistIds() {
            return followedPlaylistIds;
        }

        public List<Object> getFollowedArtistIds() {
            return followedArtistIds;
        }

        public List<Object> getFollowedAlbumIds() {
            return followedAlbumIds;
        }

        public List<Object> getFollowedContentIds() {
            return followedContentIds;
        }

        public List<Object> getLikedPlaylistIds() {
            return likedPlaylistIds;
        }

        public List<Object> getLikedArtistIds() {
            return likedArtistIds;
        }

        public List<Object> getLikedAlbumIds() {
            return likedAlbumIds;
        }

        public List<Object> getLikedContentIds() {
            return likedContentIds;
        }
    }
}
