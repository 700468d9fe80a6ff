package com.zallalor.timber;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dornenix.jazzmusic.models.ContentDataDto;
import com.zallalor.timber.helpers.MusicPlaybackTrack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static facade over the bound MusicService. Every call is a no-op (or returns the "nothing"
 * value) until a binding has handed over the service; mService then stays set until the
 * service is destroyed, because the service is also started and outlives the bindings.
 */
public class MusicPlayer {

    public static MusicService mService = null;

    private static final HashMap<Context, ServiceConnection> connections = new HashMap<>();

    /**
     * Starts the service (so playback survives the activities) and binds context to it. callback,
     * which may be null, hears the connection after mService is set.
     */
    public static void bindToService(Context context, final ServiceConnection callback) {
        if (connections.containsKey(context)) {
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service instanceof MusicService.LocalBinder) {
                    mService = ((MusicService.LocalBinder) service).getService();
                }
                if (callback != null) {
                    callback.onServiceConnected(name, service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
                if (callback != null) {
                    callback.onServiceDisconnected(name);
                }
            }
        };
        Intent intent = new Intent(context, MusicService.class);
        context.startService(intent);
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connections.put(context, connection);
        }
    }

    public static void unbindFromService(Context context) {
        ServiceConnection connection = connections.remove(context);
        if (connection != null) {
            context.unbindService(connection);
        }
    }

    public static boolean isPlaybackServiceConnected() {
        return mService != null;
    }

    /**
     * Cheap enough for row binding; false while unbound.
     */
    public static boolean isPlaying() {
        return mService != null && mService.isPlaying();
    }

    public static void playOrPause() {
        if (mService != null) {
            mService.playOrPause();
        }
    }

    /**
     * Replaces the queue with list and plays the item at position; -1 (an item missing from a
     * filtered list) plays nothing.
     */
    public static void playSingle(ArrayList<ContentDataDto> list, int position) {
        if (mService != null) {
            mService.open(list, position);
        }
    }

    /**
     * Like playSingle, in exactly the given order (shuffle off).
     */
    public static void playAll(ArrayList<ContentDataDto> list, int position) {
        if (mService != null) {
            mService.openInOrder(list, position);
        }
    }

    public static int getQueuePosition() {
        if (mService != null) {
            return mService.getQueuePosition();
        }
        return -1;
    }

    public static MusicPlaybackTrack getCurrentTrack() {
        if (mService != null) {
            return mService.getCurrentTrack();
        }
        return null;
    }

    public static String getTrackName() {
        MusicPlaybackTrack track = getCurrentTrack();
        if (track != null && track.song != null) {
            return track.song.getContentTitle();
        }
        return null;
    }

    /**
     * Milliseconds into the current track.
     */
    public static long position() {
        if (mService != null) {
            return mService.position();
        }
        return 0;
    }

    public static void seek(long position) {
        if (mService != null) {
            mService.seek(position);
        }
    }

    public static void next() {
        if (mService != null) {
            mService.next();
        }
    }

    /**
     * force goes to the previous track even when the current one has played a while (otherwise it
     * restarts).
     */
    public static void previous(Context context, boolean force) {
        if (mService != null) {
            mService.prev(force);
        }
    }

    public static void cycleShuffle() {
        if (mService != null) {
            mService.cycleShuffle();
        }
    }

    /**
     * Announces the current track again (META_CHANGED).
     */
    public static void notifyChange() {
        if (mService != null) {
            mService.notifyChange(MusicService.META_CHANGED);
        }
    }

    /**
     * The queue as Gson JSON of ArrayList&lt;MusicPlaybackTrack&gt;; null while unbound.
     */
    public static String getPlayList() {
        if (mService != null) {
            return mService.getPlayListJson();
        }
        return null;
    }

    /**
     * Sets the queue to list without interrupting the current track.
     */
    public static void addToPlayList(ArrayList<ContentDataDto> list) {
        if (mService != null) {
            mService.setQueue(list);
        }
    }

    /**
     * Releases the current track's media and drops it from the queue.
     */
    public static void refresh() {
        if (mService != null) {
            mService.removeCurrent();
        }
    }
}
