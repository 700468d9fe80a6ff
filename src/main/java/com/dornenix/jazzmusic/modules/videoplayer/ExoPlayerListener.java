/*
 * Callback contract for player readiness and full-screen toggles, passing the maximized state.
 */
package com.dornenix.jazzmusic.modules.videoplayer;

public interface ExoPlayerListener {
    void onPlayerReady();

    void OnToggleFullScreen(boolean isMaximized);
}
