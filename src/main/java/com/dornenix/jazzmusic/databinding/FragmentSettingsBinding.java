/*
 * Binds the settings screen layout to 24 typed view references: icons, row containers, labels, a
 * circular profile image and a header. The constructor receives the views positionally in
 * alphabetical field order, so a subclass must cast its mapped views into that exact sequence. The
 * inflate overloads without a component argument use DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those overloads inflate R.layout.fragment_settings and
 * cast the result. bind wraps a view already inflated from that layout. The layout binds no
 * variables, so callers use these fields only for direct access.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentSettingsBinding extends ViewDataBinding {

    /**
     * Icon views. Each settings entry has an icon, a row container and a label sharing one suffix.
     * ivEdit is the exception: it has no matching row or label field.
     */
    @NonNull
    public final AppCompatImageView ivApp;

    @NonNull
    public final AppCompatImageView ivEdit;

    @NonNull
    public final AppCompatImageView ivMyAccount;

    @NonNull
    public final AppCompatImageView ivMyMusic;

    @NonNull
    public final AppCompatImageView ivNotifications;

    @NonNull
    public final AppCompatImageView ivPrivacyPolicy;

    @NonNull
    public final AppCompatImageView ivSubscribe;

    /**
     * The logout icon and label keep the names ivllLogout and tvllLogout, while their row is
     * llLogout.
     */
    @NonNull
    public final AppCompatImageView ivllLogout;

    /**
     * Row containers, one per entry, e.g. llMyMusic alongside ivMyMusic and tvMyMusic. There are
     * seven rows against eight icons.
     */
    @NonNull
    public final LinearLayout llApp;

    @NonNull
    public final LinearLayout llLogout;

    @NonNull
    public final LinearLayout llMyAccount;

    @NonNull
    public final LinearLayout llMyMusic;

    @NonNull
    public final LinearLayout llNotifications;

    @NonNull
    public final LinearLayout llPrivacyPolicy;

    @NonNull
    public final LinearLayout llSubscribe;

    /**
     * Typed as the circleimageview library's CircleImageView rather than a plain ImageView.
     */
    @NonNull
    public final CircleImageView profileImage;

    /**
     * A LinearLayout with no icon or label counterpart.
     */
    @NonNull
    public final LinearLayout settingsHeader;

    /**
     * Label views for the seven rows, in the same alphabetical order as their row fields.
     */
    @NonNull
    public final TextView tvApp;

    @NonNull
    public final TextView tvMyAccount;

    @NonNull
    public final TextView tvMyMusic;

    @NonNull
    public final TextView tvNotifications;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvSubscribe;

    @NonNull
    public final TextView tvllLogout;

    /**
     * Parameters follow alphabetical field order, not layout order. Adding or renaming a view
     * shifts positions here and in every subclass that passes casts into this constructor; a wrong
     * position fails only at runtime with a ClassCastException.
     */
    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivApp, AppCompatImageView ivEdit, AppCompatImageView ivMyAccount, AppCompatImageView ivMyMusic, AppCompatImageView ivNotifications, AppCompatImageView ivPrivacyPolicy, AppCompatImageView ivSubscribe, AppCompatImageView ivllLogout, LinearLayout llApp, LinearLayout llLogout, LinearLayout llMyAccount, LinearLayout llMyMusic, LinearLayout llNotifications, LinearLayout llPrivacyPolicy, LinearLayout llSubscribe, CircleImageView profileImage, LinearLayout settingsHeader, TextView tvApp, TextView tvMyAccount, TextView tvMyMusic, TextView tvNotifications, TextView tvPrivacyPolicy, TextView tvSubscribe, TextView tvllLogout) {
        // _localFieldCount is the number of observable fields the binding tracks;
        // FragmentSettingsBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivApp = ivApp;
        this.ivEdit = ivEdit;
        this.ivMyAccount = ivMyAccount;
        this.ivMyMusic = ivMyMusic;
        this.ivNotifications = ivNotifications;
        this.ivPrivacyPolicy = ivPrivacyPolicy;
        this.ivSubscribe = ivSubscribe;
        this.ivllLogout = ivllLogout;
        this.llApp = llApp;
        this.llLogout = llLogout;
        this.llMyAccount = llMyAccount;
        this.llMyMusic = llMyMusic;
        this.llNotifications = llNotifications;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llSubscribe = llSubscribe;
        this.profileImage = profileImage;
        this.settingsHeader = settingsHeader;
        this.tvApp = tvApp;
        this.tvMyAccount = tvMyAccount;
        this.tvMyMusic = tvMyMusic;
        this.tvNotifications = tvNotifications;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvSubscribe = tvSubscribe;
        this.tvllLogout = tvllLogout;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root and attachToRoot are handed to inflation unchanged. The cast holds only when
        // fragment_settings maps to this binding class.
        return (FragmentSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must attach the returned root view itself.
        return (FragmentSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
    }

    public static FragmentSettingsBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from fragment_settings; the layout
        // id selects which binding type is built.
        return (FragmentSettingsBinding) bind(component, view, R.layout.fragment_settings);
    }
}
