/*
 * Gives typed access to the video player views: the ExoPlayer PlayerView, its frame, a custom
 * play/pause button, a progress bar, controls, and a tooltip with title and subtitle text. The
 * binding is built by inflating fragment_videoplayer or by wrapping an existing root. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin. That twin calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id. The binding object those calls return fills the ten final fields through the protected
 * constructor.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.utils.views.VideoPlayPauseButton;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding for R.layout.fragment_videoplayer: the player view, its frame and the bar shown beside
 * the minimised video.
 */
public abstract class FragmentVideoplayerBinding extends ViewDataBinding {

    /**
     * A VideoPlayPauseButton, which is a custom view class of this app.
     */
    @NonNull
    public final VideoPlayPauseButton btnPlayPause;

    /**
     * The ExoPlayer UI view; a player must be attached to it elsewhere before video shows.
     */
    @NonNull
    public final PlayerView exoplayer;

    /**
     * Held as a plain View; only visibility and click handling are reachable without a cast.
     */
    @NonNull
    public final View ivPlayerCross;

    /**
     * The row of control buttons, typed loosely as View.
     */
    @NonNull
    public final View llControlButtons;

    /**
     * The controls container, also a plain View.
     */
    @NonNull
    public final View llControls;

    /**
     * Typed as ViewGroup, so children can be added or removed without a cast.
     */
    @NonNull
    public final ViewGroup mainMediaFrame;

    /**
     * The tooltip container, whose text lives in tvTooltipTitle and tvSubtitle.
     */
    @NonNull
    public final View playerToolTip;

    /**
     * A loose View, so progress values need a cast to the concrete type.
     */
    @NonNull
    public final View progressbar;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTooltipTitle;

    /**
     * The ten views follow field-name order, and a subclass must pass them in exactly this order.
     */
    protected FragmentVideoplayerBinding(Object _bindingComponent, View _root, int _localFieldCount, VideoPlayPauseButton btnPlayPause, PlayerView exoplayer, View ivPlayerCross, View llControlButtons, View llControls, ViewGroup mainMediaFrame, View playerToolTip, View progressbar, TextView tvSubtitle, TextView tvTooltipTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlayPause = btnPlayPause;
        this.exoplayer = exoplayer;
        this.ivPlayerCross = ivPlayerCross;
        this.llControlButtons = llControlButtons;
        this.llControls = llControls;
        this.mainMediaFrame = mainMediaFrame;
        this.playerToolTip = playerToolTip;
        this.progressbar = progressbar;
        this.tvSubtitle = tvSubtitle;
        this.tvTooltipTitle = tvTooltipTitle;
    }

    @NonNull
    public static FragmentVideoplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentVideoplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the layout id resolving to this binding type.
        return (FragmentVideoplayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_videoplayer, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root's layout params are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentVideoplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Gives a detached root that the caller adds to a container.
        return (FragmentVideoplayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_videoplayer, null, false, component);
    }

    /**
     * The view must be the root inflated from fragment_videoplayer.
     */
    public static FragmentVideoplayerBinding bind(@NonNull View view) {
        // The view must be the root of fragment_videoplayer.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentVideoplayerBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as the inflate path.
        return (FragmentVideoplayerBinding) bind(component, view, R.layout.fragment_videoplayer);
    }
}
