/*
 * Keeps each started activity bound to MusicService and turns the service's broadcasts into
 * MusicStateListener calls. onStart binds through serviceConnection and registers a PlaybackStatus
 * receiver for four actions; onStop unregisters it and unbinds, so the two must stay paired across
 * the start/stop cycle. PlaybackStatus maps each action to one of the activity's own callbacks,
 * which pass it on to the live, weakly held listeners and, for meta, queue and play-state changes,
 * to the static adapter list. The service connecting also triggers onMetaChanged, so views catch
 * up once the binding exists.
 */
package com.zallalor.timber.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.zallalor.timber.MusicPlayer;
import com.zallalor.timber.MusicService;
import com.zallalor.timber.listeners.MusicStateListener;
import com.zallalor.timber.nowplaying.QuickControlsFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Root of every app activity. While started it is bound to MusicService and turns the service's
 * broadcasts into MusicStateListener calls: on itself (subclasses override with super), on the
 * listeners added with setMusicStateListenerListener, and as notifyDataSetChanged on the adapters
 * registered with addAdapter.
 */
public abstract class BaseActivity extends AppCompatActivity implements MusicStateListener {

    /**
     * Adapters whose rows show the playing track. Static, so an adapter registered from any
     * activity is refreshed; weak, so none is kept alive.
     */
    private static final ArrayList<WeakReference<RecyclerView.Adapter<?>>> adapters = new ArrayList<>();

    /**
     * Per-activity listeners; duplicates are refused on add, and cleared references are pruned by
     * listeners().
     */
    private final ArrayList<WeakReference<MusicStateListener>> mMusicStateListener = new ArrayList<>();

    public QuickControlsFragment controlsFragment;

    /**
     * Non-null only between onStart and onStop; onStop checks it so that unregisterReceiver, which
     * throws for a receiver that is not registered, runs only after a registration.
     */
    private PlaybackStatus mPlaybackStatus;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Listeners and adapters may have missed broadcasts while the activity was unbound, so
            // one meta update runs as soon as the binding is live.
            onMetaChanged();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static void addAdapter(RecyclerView.Adapter<?> adapter) {
        // Matching is by identity, so adding the same adapter twice keeps one entry, while two
        // equal but distinct adapters are both kept.
        for (WeakReference<RecyclerView.Adapter<?>> reference : adapters) {
            if (reference.get() == adapter) {
                return;
            }
        }
        adapters.add(new WeakReference<RecyclerView.Adapter<?>>(adapter));
    }

    private static void refreshAdapters() {
        // Loops over a copy because cleared references are removed from adapters during the loop,
        // which would otherwise throw ConcurrentModificationException.
        for (WeakReference<RecyclerView.Adapter<?>> reference : new ArrayList<>(adapters)) {
            RecyclerView.Adapter<?> adapter = reference.get();
            if (adapter == null) {
                adapters.remove(reference);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MusicPlayer.bindToService(this, serviceConnection);

        mPlaybackStatus = new PlaybackStatus();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MusicService.META_CHANGED);
        filter.addAction(MusicService.PLAYSTATE_CHANGED);
        filter.addAction(MusicService.QUEUE_CHANGED);
        filter.addAction(MusicService.LOADING_CHANGED);
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older platforms take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mPlaybackStatus, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mPlaybackStatus, filter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlaybackStatus != null) {
            unregisterReceiver(mPlaybackStatus);
            mPlaybackStatus = null;
        }
        MusicPlayer.unbindFromService(this);
    }

    /**
     * Adds a listener once; it is held weakly, since nothing ever removes one.
     */
    public void setMusicStateListenerListener(final MusicStateListener status) {
        // The activity already gets every callback directly; adding it would make onMetaChanged
        // call itself through the loop without end.
        if (status == null || status == this) {
            return;
        }
        for (WeakReference<MusicStateListener> reference : mMusicStateListener) {
            if (reference.get() == status) {
                return;
            }
        }
        mMusicStateListener.add(new WeakReference<>(status));
    }

    /**
     * The live listeners; fragments no longer added to an activity are skipped.
     */
    private ArrayList<MusicStateListener> listeners() {
        ArrayList<MusicStateListener> live = new ArrayList<>();
        // Iterates a copy for the same reason as refreshAdapters: cleared entries are removed
        // while looping.
        for (WeakReference<MusicStateListener> reference : new ArrayList<>(mMusicStateListener)) {
            MusicStateListener listener = reference.get();
            if (listener == null) {
                mMusicStateListener.remove(reference);
            } else if (!(listener instanceof Fragment) || ((Fragment) listener).isAdded()) {
                live.add(listener);
            }
        }
        return live;
    }

    @Override
    public void onMetaChanged() {
        for (MusicStateListener listener : listeners()) {
            listener.onMetaChanged();
        }
        // Adapters are refreshed after the listeners have run.
        refreshAdapters();
    }

    @Override
    public void onPlaylistChanged() {
        for (MusicStateListener listener : listeners()) {
            listener.onPlaylistChanged();
        }
        refreshAdapters();
    }

    /**
     * Play-state changes reach only the adapters; the registered listeners are not called for
     * them.
     */
    public void onPlayStateChanged() {
        refreshAdapters();
    }

    @Override
    public void restartLoader() {
        for (MusicStateListener listener : listeners()) {
            listener.restartLoader();
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        for (MusicStateListener listener : listeners()) {
            listener.onLoadingChanged(isLoading);
        }
    }

    /**
     * Puts the mini player into R.id.quickcontrols_container; subclasses run it once they have
     * found that container.
     */
    public class initQuickControls {

        public initQuickControls() {
        }

        public void execute() {
            // replace drops whatever fragment is already in the container, and controlsFragment
            // always points at the newest one. commitAllowingStateLoss lets this run after the
            // state is saved, at the cost that the change may be lost on restore.
            controlsFragment = new QuickControlsFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.quickcontrols_container, controlsFragment)
                    .commitAllowingStateLoss();
        }
    }

    private final class PlaybackStatus extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (MusicService.META_CHANGED.equals(action)) {
                onMetaChanged();
            } else if (MusicService.PLAYSTATE_CHANGED.equals(action)) {
                onPlayStateChanged();
            } else if (MusicService.QUEUE_CHANGED.equals(action)) {
                onPlaylistChanged();
            } else if (MusicService.LOADING_CHANGED.equals(action)) {
                // A broadcast without the extra counts as not loading.
                onLoadingChanged(intent.getBooleanExtra(MusicService.EXTRA_LOADING, false));
            }
        }
    }
}
