/*
 * Callback contract for playback events; the now-playing fragment implements it.
 */
package com.zallalor.timber.listeners;

public interface MusicStateListener {

    void restartLoader();

    void onPlaylistChanged();

    void onMetaChanged();

    void onLoadingChanged(boolean isLoading);
}
