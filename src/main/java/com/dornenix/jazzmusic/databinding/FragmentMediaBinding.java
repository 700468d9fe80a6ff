/*
 * Holds the two views of the media list layout: a RecyclerView and an empty-state view. The
 * constructor only stores the views the subclass passes. The inflate and bind overloads without a
 * component add DataBindingUtil's default one and hand off to ViewDataBinding with fragment_media.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;

/**
 * Binding for R.layout.fragment_media: a track list and the view shown when it is empty.
 */
public abstract class FragmentMediaBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvMediaList;

    /**
     * Typed as View, so without a cast only View methods such as visibility are available.
     */
    @NonNull
    public final View tvEmptyMessage;

    /**
     * Arguments are stored in order, so a subclass must pass the list first and the empty view
     * second.
     */
    protected FragmentMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvMediaList, View tvEmptyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMediaList = rvMediaList;
        this.tvEmptyMessage = tvEmptyMessage;
    }

    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_media and casts the result back. attachToRoot decides whether the tree
        // joins root now or root only lends layout parameters.
        return (FragmentMediaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_media, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false gives a detached root that the caller adds later.
        return (FragmentMediaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_media, null, false, component);
    }

    /**
     * The view must be the root inflated from fragment_media.
     */
    public static FragmentMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentMediaBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or builds the binding for an existing fragment_media root.
        return (FragmentMediaBinding) bind(component, view, R.layout.fragment_media);
    }
}
