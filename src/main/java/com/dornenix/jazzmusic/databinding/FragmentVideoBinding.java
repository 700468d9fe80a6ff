/*
 * Gives typed access to the video screen, a draggable player layout with a details pane and an
 * episode list, and builds that binding by inflating fragment_video or by wrapping an existing
 * root. Each overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. That twin calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. The binding object those calls return fills the six final fields through the
 * protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.utils.views.DraggableVideoLayout;

/**
 * Binding for R.layout.fragment_video: the minimisable video screen and its similar videos.
 */
public abstract class FragmentVideoBinding extends ViewDataBinding {

    /**
     * Holds the episode list; its adapter and layout manager are not set here.
     */
    @NonNull
    public final RecyclerView rvEpisodes;

    @NonNull
    public final TextView tvContentName;

    @NonNull
    public final TextView tvContentType;

    @NonNull
    public final TextView tvMoreVideos;

    /**
     * Typed as plain View even though a NestedScrollView is passed in, so scrolling calls need a
     * cast.
     */
    @NonNull
    public final View videoDetailView;

    /**
     * A DraggableVideoLayout, which is a custom view class of this app.
     */
    @NonNull
    public final DraggableVideoLayout youtubeLayout;

    /**
     * View arguments follow field-name order, and a subclass must pass them in this order.
     */
    protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvEpisodes, TextView tvContentName, TextView tvContentType, TextView tvMoreVideos, View videoDetailView, DraggableVideoLayout youtubeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvEpisodes = rvEpisodes;
        this.tvContentName = tvContentName;
        this.tvContentType = tvContentType;
        this.tvMoreVideos = tvMoreVideos;
        this.videoDetailView = videoDetailView;
        this.youtubeLayout = youtubeLayout;
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id resolves to this binding type.
        return (FragmentVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root's layout params are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Gives a detached root that the caller must attach.
        return (FragmentVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video, null, false, component);
    }

    /**
     * The view must be the root inflated from fragment_video.
     */
    public static FragmentVideoBinding bind(@NonNull View view) {
        // Expects the root view of fragment_video.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as the inflate path.
        return (FragmentVideoBinding) bind(component, view, R.layout.fragment_video);
    }
}
