/*
 * Holds typed references to the views of the my-music layout plus one bindable data object. It
 * offers static factories that inflate fragment_mymusic or attach to an existing view of it. A
 * subclass supplies the views through the protected constructor and implements setObj, while
 * getObj returns whatever was last stored in mObj. Every factory ends in the library's
 * inflateInternal or bind with the fragment_mymusic layout id, and uses the default binding
 * component unless one is given.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.DetailsApiResponseDto;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentMymusicBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout guideline: it positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivApp;

  @NonNull
  public final AppCompatImageView ivMyAccount;

  @NonNull
  public final AppCompatImageView ivMyMusic;

  @NonNull
  public final AppCompatImageView ivMyPlaylist;

  @NonNull
  public final AppCompatImageView ivNotifications;

  @NonNull
  public final AppCompatImageView ivSubscribe;

  @NonNull
  public final LinearLayout linearLayoutUserMediaInfo;

  @NonNull
  public final LinearLayout llAlbums;

  @NonNull
  public final LinearLayout llArtists;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llLikes;

  @NonNull
  public final LinearLayout llMostPlayed;

  @NonNull
  public final LinearLayout llMyPlaylist;

  @NonNull
  public final LinearLayout llPaidUserInfo;

  @NonNull
  public final LinearLayout llPlayLists;

  /**
   * Comes from the hdodenhof CircleImageView library, which draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ImageView profileImagePaid;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvArtists;

  @NonNull
  public final TextView tvMyAccount;

  @NonNull
  public final TextView tvMyMusic;

  @NonNull
  public final TextView tvMyPlaylist;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout userInfoHeader;

  @Bindable
  protected DetailsApiResponseDto.RespData mObj;

  /**
   * Parameters follow the fields' alphabetical order, so a subclass must pass each view in exactly
   * that position; two same-typed views passed in swapped order would compile but bind the wrong
   * widgets.
   */
  protected FragmentMymusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView ivApp, AppCompatImageView ivMyAccount,
      AppCompatImageView ivMyMusic, AppCompatImageView ivMyPlaylist,
      AppCompatImageView ivNotifications, AppCompatImageView ivSubscribe,
      LinearLayout linearLayoutUserMediaInfo, LinearLayout llAlbums, LinearLayout llArtists,
      LinearLayout llDownload, LinearLayout llLikes, LinearLayout llMostPlayed,
      LinearLayout llMyPlaylist, LinearLayout llPaidUserInfo, LinearLayout llPlayLists,
      CircleImageView profileImage, ImageView profileImagePaid, TextView tvApp, TextView tvArtists,
      TextView tvMyAccount, TextView tvMyMusic, TextView tvMyPlaylist, TextView tvNotifications,
      TextView tvPhoneNumber, TextView tvSubscribe, TextView tvUserEmail, TextView tvUserName,
      LinearLayout userInfoHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.ivApp = ivApp;
    this.ivMyAccount = ivMyAccount;
    this.ivMyMusic = ivMyMusic;
    this.ivMyPlaylist = ivMyPlaylist;
    this.ivNotifications = ivNotifications;
    this.ivSubscribe = ivSubscribe;
    this.linearLayoutUserMediaInfo = linearLayoutUserMediaInfo;
    this.llAlbums = llAlbums;
    this.llArtists = llArtists;
    this.llDownload = llDownload;
    this.llLikes = llLikes;
    this.llMostPlayed = llMostPlayed;
    this.llMyPlaylist = llMyPlaylist;
    this.llPaidUserInfo = llPaidUserInfo;
    this.llPlayLists = llPlayLists;
    this.profileImage = profileImage;
    this.profileImagePaid = profileImagePaid;
    this.tvApp = tvApp;
    this.tvArtists = tvArtists;
    this.tvMyAccount = tvMyAccount;
    this.tvMyMusic = tvMyMusic;
    this.tvMyPlaylist = tvMyPlaylist;
    this.tvNotifications = tvNotifications;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSubscribe = tvSubscribe;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.userInfoHeader = userInfoHeader;
  }

  /**
   * The implementation stores the value in mObj and schedules a rebind; null is allowed and
   * reaches the view as a count of 0.
   */
  public abstract void setObj(@Nullable DetailsApiResponseDto.RespData Obj);

  @Nullable
  public DetailsApiResponseDto.RespData getObj() {
    // Returns null until setObj is first called.
    return mObj;
  }

  @NonNull
  public static FragmentMymusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMymusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentMymusicBinding>inflateInternal(inflater, R.layout.fragment_mymusic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMymusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMymusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root gets no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<FragmentMymusicBinding>inflateInternal(inflater, R.layout.fragment_mymusic, null, false, component);
  }

  public static FragmentMymusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMymusicBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_mymusic inflation; the library maps its existing tree
    // instead of inflating.
    return (FragmentMymusicBinding)bind(component, view, R.layout.fragment_mymusic);
  }
}
