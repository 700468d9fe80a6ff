package com.zallalor.timber.helpers;

import com.dornenix.jazzmusic.models.ContentDataDto;

/**
 * One entry of the player's queue. MusicPlayer.getPlayList hands the queue out as Gson JSON of
 * these, so the entry holds nothing but the song.
 */
public class MusicPlaybackTrack {

    public ContentDataDto song;

    public MusicPlaybackTrack() {
    }

    public MusicPlaybackTrack(ContentDataDto song) {
        this.song = song;
    }
}
