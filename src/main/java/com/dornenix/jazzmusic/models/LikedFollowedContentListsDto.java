/*
 * Holds eight lists of numeric IDs: four liked lists, three followed lists and mostPlayedIds, each
 * read through its own getter. The elements are Long, whereas DetailsApiResponseDto's RespData
 * declares same-named lists as List<Object>. There is no setter or constructor, and each getter
 * returns the stored list itself, so a caller that adds or removes IDs changes what all later
 * callers see. A list that was never supplied stays null.
 */
package com.dornenix.jazzmusic.models;

import java.util.ArrayList;

public class LikedFollowedContentListsDto {

    private ArrayList<Long> likedPlaylistIds;
    private ArrayList<Long> likedContentIds;
    private ArrayList<Long> likedAlbumIds;
    private ArrayList<Long> likedArtistIds;

    private ArrayList<Long> followedAlbumIds;
    private ArrayList<Long> followedPlaylistIds;
    private ArrayList<Long> followedArtistIds;
    /**
     * Has no list counterpart in RespData, which carries only a totalMostPlayed count.
     */
    private ArrayList<Long> mostPlayedIds;

    public ArrayList<Long> getLikedPlaylistIds() {
        return likedPlaylistIds;
    }

    public ArrayList<Long> getLikedContentIds() {
        return likedContentIds;
    }

    public ArrayList<Long> getLikedAlbumIds() {
        return likedAlbumIds;
    }

    public ArrayList<Long> getLikedArtistIds() {
        return likedArtistIds;
    }

    public ArrayList<Long> getFollowedAlbumIds() {
        return followedAlbumIds;
    }

    public ArrayList<Long> getFollowedPlaylistIds() {
        return followedPlaylistIds;
    }

    public ArrayList<Long> getFollowedArtistIds() {
        return followedArtistIds;
    }

    public ArrayList<Long> getMostPlayedIds() {
        return mostPlayedIds;
    }
}
