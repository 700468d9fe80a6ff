/*
 * Holds typed references to the four views of the my-account layout and offers static factories
 * that either inflate fragment_myaccount or attach to a view already inflated from it. Every
 * factory ends in the library's inflateInternal or bind with that layout id, and uses the default
 * binding component unless one is passed.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.R;

public abstract class FragmentMyaccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llExpiry;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvMsisdn;

  @NonNull
  public final TextView tvStatus;

  /**
   * Protected in an abstract class, so only a subclass builds it; _localFieldCount tells the base
   * class how many observable fields that subclass tracks.
   */
  protected FragmentMyaccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llExpiry, TextView tvExpiry, TextView tvMsisdn, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llExpiry = llExpiry;
    this.tvExpiry = tvExpiry;
    this.tvMsisdn = tvMsisdn;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static FragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentMyaccountBinding>inflateInternal(inflater, R.layout.fragment_myaccount, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's root gets no parent layout parameters.
    return ViewDataBinding.<FragmentMyaccountBinding>inflateInternal(inflater, R.layout.fragment_myaccount, null, false, component);
  }

  public static FragmentMyaccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyaccountBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_myaccount inflation; its tree is mapped instead of
    // inflated, and the result is cast to this type.
    return (FragmentMyaccountBinding)bind(component, view, R.layout.fragment_myaccount);
  }
}
