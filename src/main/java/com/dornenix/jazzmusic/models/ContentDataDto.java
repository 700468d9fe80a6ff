/*
 * Describes one content item as it arrives from the server and as the app keeps it locally, and it
 * travels between Android components as a Parcelable. Some getters derive their result instead of
 * returning the raw field. Three title getters replace null or empty text with "". getIsFree turns
 * the int flag into a boolean. isPlaying checks the shared Constants.nowPlaying. The thumbnail
 * getter switches to a local image once the item is marked downloaded. Local fields such as
 * localURI, localThumnail and isDownloaded are set through setters and are not part of the parcel.
 */
package com.dornenix.jazzmusic.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ContentDataDto implements Parcelable {

    private int albumId;
    private int categoryId;

    private String contentTitle;


    private long contentId;
    private String title;
    private int totalSongs;
    private int totalContent;
    private int totalFollowers;
    private int followers;
    private String artistTitle;
    private String albumTitle;
    private String releasedDate;

    private String contentType;


    /**
     * Raw flag as an int. getIsFree treats only 1 as free, so 0, 2 or -1 all read as not free.
     */
    public int isFree;


    private int audio;
    private int video;
    private boolean isFollowed;
    private boolean isliked;
    private boolean isPlaying;
    private int streamCount;
    private int fanHits;
    private String description;

    private int freeStreamDuration;


    /**
     * Gson reads this from the JSON key "thumbnailList", not from the field name.
     */
    @SerializedName("thumbnailList")
    private ContentThumbnailDto contentThumbnailList;
    private ContentThumbnailDto albumThumbnailList;
    private ContentThumbnailDto artistThumbnailList;

    @SerializedName("audioStreamLink")
    private String audioStreamLink;


    private String audioDownloadLink;

    private String adaptiveStreamLink;


    /**
     * Starts at -1 rather than 0, so -1 means no playlist id was set.
     */
    private long playlistId = -1;

    public long getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
    }

    private String playlistImage;

    public String getPlaylistImage() {
        return playlistImage;
    }

    private String playlistImageSquare;

    public String getPlaylistImageSquare() {
        return playlistImageSquare;
    }


    private long id;

    @SerializedName("duration")
    private int duration;

    private String artistType;


    private long videoId;


    private String rbtId;

    public ContentDataDto() {

    }


    public String getRbtId() {
        return rbtId;
    }

    public void setRbtId(String rbtId) {
        this.rbtId = rbtId;
    }

    /**
     * Returns "" instead of null or an empty string, so callers can use the text without a null
     * check. getContentTitle and getArtistTitle follow the same rule; the other text getters
     * return the raw field.
     */
    public String getTitle() {
        return !TextUtils.isEmpty(title) ? title : "";
    }


    public long getId() {
        return id;
    }


    public String getArtistType() {
        return artistType;
    }

    public int getTotalSongs() {
        return totalSongs;
    }

    public int getFollowers() {
        return followers;
    }

    public String getContentTitle() {
        return !TextUtils.isEmpty(contentTitle) ? contentTitle : "";
    }

    public String getAlbumTitle() {
        return albumTitle;
    }


    public String getDescription() {
        return description;
    }

    /**
     * Once isDownloaded is true, each call builds a new thumbnail set that holds only
     * localThumnail as its mobile-square image, leaving other sizes unset. Otherwise the
     * server-supplied set is returned. Setting the flag without a local path gives a set whose
     * square image is null.
     */
    public ContentThumbnailDto getContentThumbnailList() {
        if (isDownloaded) {
            ContentThumbnailDto contentThumbnailDto = new ContentThumbnailDto();
            contentThumbnailDto.setMobileSquare(localThumnail);
            return contentThumbnailDto;
        } else {
            return contentThumbnailList;
        }

    }

    public ContentThumbnailDto getArtistThumbnailList() {
        return artistThumbnailList;
    }

    public String getAudioStreamLink() {
        return audioStreamLink;
    }

    public void setAudioStreamLink(String audioStreamLink) {
        this.audioStreamLink = audioStreamLink;
    }

    /**
     * True only when the raw flag equals 1.
     */
    public boolean getIsFree() {
        return isFree == 1;
    }


    public int getTotalContent() {
        return totalContent;
    }

    public int getTotalFollowers() {
        return totalFollowers;
    }

    public String getContentType() {
        return contentType;
    }


    /**
     * Derived from the shared Constants.nowPlaying, not from the isPlaying field. For example,
     * setting nowPlaying to 42 makes every item with contentId 42 report true, including copies
     * held in other lists.
     */
    public boolean isPlaying() {
        return Constants.nowPlaying == contentId;
    }

    @Deprecated
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getDuration() {
        return duration;
    }

    public long getContentId() {
        return contentId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getReleasedDate() {
        return releasedDate;
    }


    public ContentThumbnailDto getAlbumThumbnailList() {
        return albumThumbnailList;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isliked() {
        return isliked;
    }

    public void setIsliked(boolean like) {
        this.isliked = like;
    }

    public int getStreamCount() {
        return streamCount;
    }

    public int getFanHits() {
        return fanHits;
    }


    public int getAudio() {
        return audio;
    }

    public int getVideo() {
        return video;
    }


    public String getAdaptiveStreamLinks() {
        return adaptiveStreamLink;
    }


    public int getFreeStreamDuration() {
        return freeStreamDuration;
    }


    public String getArtistTitle() {
        return !TextUtils.isEmpty(artistTitle) ? artistTitle : "";
    }


    public String getAudioDownloadLink() {
        return audioDownloadLink;
    }

    public long getVideoId() {
        return videoId;
    }


    /**
     * Same value as isliked(); both read the isliked field.
     */
    public boolean isIsliked() {
        return isliked;
    }

    /**
     * Returns the same audioDownloadLink as getAudioDownloadLink.
     */
    public String getAudiodownloadLink() {
        return audioDownloadLink;
    }


    /**
     * Rebuilds an item from a parcel in the exact order writeToParcel used. Values are positional,
     * so any added field must go to the same place in both methods.
     */
    protected ContentDataDto(Parcel in) {
        // Fields outside the parcel get fixed values. The restored copy is never marked downloaded
        // and has playlistId -1, whatever the sender held, and localURI and localThumnail stay
        // null.
        isDownloaded=false;
        playlistId = -1;
        albumId = in.readInt();
        categoryId = in.readInt();
        contentTitle = in.readString();
        contentId = in.readLong();
        title = in.readString();
        totalSongs = in.readInt();
        totalContent = in.readInt();
        totalFollowers = in.readInt();
        followers = in.readInt();
        artistTitle = in.readString();
        albumTitle = in.readString();
        releasedDate = in.readString();
        contentType = in.readString();
        // The free flag travels as the raw int, so values other than 0 and 1 survive the round
        // trip.
        isFree = in.readInt();
        audio = in.readInt();
        video = in.readInt();
        isFollowed = in.readByte() != 0;
        isliked = in.readByte() != 0;
        // Booleans come from single bytes, where any non-zero byte means true.
        isPlaying = in.readByte() != 0;
        streamCount = in.readInt();
        fanHits = in.readInt();
        description = in.readString();
        freeStreamDuration=in.readInt();
        // Each thumbnail set is a nested parcelable read with ContentThumbnailDto's class loader;
        // a null set written by writeParcelable comes back as null.
        contentThumbnailList = in.readParcelable(ContentThumbnailDto.class.getClassLoader());
        albumThumbnailList = in.readParcelable(ContentThumbnailDto.class.getClassLoader());
        artistThumbnailList = in.readParcelable(ContentThumbnailDto.class.getClassLoader());
        audioStreamLink = in.readString();
        audioDownloadLink = in.readString();
        adaptiveStreamLink = in.readString();
        videoId = in.readLong();
        rbtId = in.readString();
    }

    /**
     * Android rebuilds instances and arrays of this Parcelable type through the public static
     * CREATOR field.
     */
    public static final Creator<ContentDataDto> CREATOR = new Creator<ContentDataDto>() {
        @Override
        public ContentDataDto createFromParcel(Parcel in) {
            return new ContentDataDto(in);
        }

        @Override
        public ContentDataDto[] newArray(int size) {
            return new ContentDataDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    /**
     * Local path or URI of a downloaded copy. It is public, so it can also be set directly, and it
     * is not carried in the parcel.
     */
    public String localURI;

    public void setLocalURI(String localURI) {
        this.localURI = localURI;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Boxed Boolean that switches getContentThumbnailList to the local thumbnail; it is reset to
     * false whenever an item is rebuilt from a parcel.
     */
    public Boolean isDownloaded = false;

    public void setDownloaded(Boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setArtistTitle(String artistTitle) {
        this.artistTitle = artistTitle;
    }

    /**
     * Local thumbnail path, used as the square image once the item is downloaded.
     */
    public String localThumnail;

    public void setLocalThumnail(String localThumnail) {
        this.localThumnail = localThumnail;
    }

    /**
     * The order here must match the Parcel constructor; each boolean becomes one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(albumId);
        dest.writeInt(categoryId);
        dest.writeString(contentTitle);
        dest.writeLong(contentId);
        dest.writeString(title);
        dest.writeInt(totalSongs);
        dest.writeInt(totalContent);
        dest.writeInt(totalFollowers);
        dest.writeInt(followers);
        dest.writeString(artistTitle);
        dest.writeString(albumTitle);
        dest.writeString(releasedDate);
        dest.writeString(contentType);
        dest.writeInt(isFree);
        dest.writeInt(audio);
        dest.writeInt(video);
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeByte((byte) (isliked ? 1 : 0));
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeInt(streamCount);
        dest.writeInt(fanHits);
        dest.writeString(description);
        dest.writeInt(freeStreamDuration);
        dest.writeParcelable(contentThumbnailList, flags);
        dest.writeParcelable(albumThumbnailList, flags);
        dest.writeParcelable(artistThumbnailList, flags);
        dest.writeString(audioStreamLink);
        dest.writeString(audioDownloadLink);
        dest.writeString(adaptiveStreamLink);
        dest.writeLong(videoId);
        dest.writeString(rbtId);
    }


}
