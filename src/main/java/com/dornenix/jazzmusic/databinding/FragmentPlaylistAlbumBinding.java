/*
 * Holds typed references to the two views of the playlist-album layout, a RecyclerView and a
 * LinearLayout named tvEmptyMessage. It offers static factories that inflate
 * fragment_playlist_album or attach to an existing view of it. Every factory ends in the library's
 * inflateInternal or bind with that layout id, and uses the default binding component unless one
 * is given.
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

public abstract class FragmentPlaylistAlbumBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvUserPlayLists;

  @NonNull
  public final LinearLayout tvEmptyMessage;

  /**
   * Protected, so only a subclass builds it, passing the two views in this order after the local
   * field count.
   */
  protected FragmentPlaylistAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvUserPlayLists, LinearLayout tvEmptyMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvUserPlayLists = rvUserPlayLists;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @NonNull
  public static FragmentPlaylistAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentPlaylistAlbumBinding>inflateInternal(inflater, R.layout.fragment_playlist_album, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaylistAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout's root gets no parent layout parameters.
    return ViewDataBinding.<FragmentPlaylistAlbumBinding>inflateInternal(inflater, R.layout.fragment_playlist_album, null, false, component);
  }

  public static FragmentPlaylistAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_playlist_album inflation; its existing tree is mapped
    // instead of inflated.
    return (FragmentPlaylistAlbumBinding)bind(component, view, R.layout.fragment_playlist_album);
  }
}
