/*
 * Binds the user playlists layout to a RecyclerView of playlists and a LinearLayout used as the
 * empty-state container. The static inflate overloads without a component argument use
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * inflate R.layout.fragment_userplaylists through ViewDataBinding and cast the result. bind wraps
 * a view already inflated from that layout.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;

public abstract class FragmentUserplaylistsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvUserPlayLists;

    /**
     * Typed as a LinearLayout despite the tv prefix, so the empty message is a container of views.
     */
    @NonNull
    public final LinearLayout tvEmptyMessage;

    /**
     * Takes views a subclass has already resolved. The base call records the root and the count of
     * observable local fields.
     */
    protected FragmentUserplaylistsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvUserPlayLists, LinearLayout tvEmptyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvUserPlayLists = rvUserPlayLists;
        this.tvEmptyMessage = tvEmptyMessage;
    }

    @NonNull
    public static FragmentUserplaylistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever default component is installed, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentUserplaylistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree joins root; with a null root it stays
        // detached. The cast depends on this layout resource producing this binding type.
        return (FragmentUserplaylistsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_userplaylists, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUserplaylistsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentUserplaylistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so layout_* attributes on the layout's root are not applied until the
        // caller adds the view.
        return (FragmentUserplaylistsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_userplaylists, null, false, component);
    }

    public static FragmentUserplaylistsBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentUserplaylistsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the lookup which binding to create, so the view must come from
        // fragment_userplaylists.
        return (FragmentUserplaylistsBinding) bind(component, view, R.layout.fragment_userplaylists);
    }
}
