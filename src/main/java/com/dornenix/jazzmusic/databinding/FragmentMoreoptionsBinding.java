/*
 * Gives typed, final references to the 23 id-bearing views of fragment_moreoptions, plus static
 * factories that inflate that layout or bind to a root already inflated from it. Each overload
 * without a component forwards to its component-taking twin with DataBindingUtil's default
 * component. Those twins call into ViewDataBinding and cast the result to this type. The class
 * declares no bindable variables, so it only carries views, and any text, checked state or click
 * handling is set through the fields by whoever holds the binding.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.R;

/**
 * Binding for R.layout.fragment_moreoptions: the rows of the More tab, the language checkboxes and
 * the version line. The order of the constructor parameters is the one FragmentMoreoptionsBindingImpl
 * passes.
 */
public abstract class FragmentMoreoptionsBinding extends ViewDataBinding {

    /**
     * These are two separate CheckBox views. This class keeps no selection state, so each box
     * holds only its own checked flag.
     */
    @NonNull
    public final CheckBox cbEnglish;

    @NonNull
    public final CheckBox cbKhamer;

    /**
     * Six row names line up by suffix: Language, Logout, MyAccount, MyPlaylist, PrivacyPolicy and
     * Subscription each have an iv, an ll and a tv field.
     */
    @NonNull
    public final AppCompatImageView ivLanguage;

    @NonNull
    public final AppCompatImageView ivLogout;

    @NonNull
    public final AppCompatImageView ivMyAccount;

    @NonNull
    public final AppCompatImageView ivMyPlaylist;

    @NonNull
    public final AppCompatImageView ivPrivacyPolicy;

    @NonNull
    public final AppCompatImageView ivSubscription;

    @NonNull
    public final LinearLayout llLanguage;

    @NonNull
    public final LinearLayout llLogout;

    @NonNull
    public final LinearLayout llMyAccount;

    @NonNull
    public final LinearLayout llMyPlaylist;

    @NonNull
    public final LinearLayout llPrivacyPolicy;

    @NonNull
    public final LinearLayout llSubscription;

    /**
     * llTerms is the only ll row with no matching icon or label field, so its children are
     * reachable only through the row view.
     */
    @NonNull
    public final LinearLayout llTerms;

    /**
     * A LinearLayout despite its name.
     */
    @NonNull
    public final LinearLayout rlVersion;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvMyAccount;

    @NonNull
    public final TextView tvMyPlaylist;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvSubscription;

    /**
     * Pairs with rlVersion and is the one label with no icon field.
     */
    @NonNull
    public final TextView tvVersion;

    /**
     * Views are assigned by position and must follow the argument order used by the subclass
     * constructor.
     */
    protected FragmentMoreoptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbEnglish, CheckBox cbKhamer, AppCompatImageView ivLanguage, AppCompatImageView ivLogout, AppCompatImageView ivMyAccount, AppCompatImageView ivMyPlaylist, AppCompatImageView ivPrivacyPolicy, AppCompatImageView ivSubscription, LinearLayout llLanguage, LinearLayout llLogout, LinearLayout llMyAccount, LinearLayout llMyPlaylist, LinearLayout llPrivacyPolicy, LinearLayout llSubscription, LinearLayout llTerms, LinearLayout rlVersion, TextView tvLanguage, TextView tvLogout, TextView tvMyAccount, TextView tvMyPlaylist, TextView tvPrivacyPolicy, TextView tvSubscription, TextView tvVersion) {
        // Neighbouring parameters often share a type, with eight LinearLayouts, seven TextViews
        // and six image views in runs. The compiler therefore cannot catch a swapped argument; a
        // swap just puts the wrong view in a field.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbEnglish = cbEnglish;
        this.cbKhamer = cbKhamer;
        this.ivLanguage = ivLanguage;
        this.ivLogout = ivLogout;
        this.ivMyAccount = ivMyAccount;
        this.ivMyPlaylist = ivMyPlaylist;
        this.ivPrivacyPolicy = ivPrivacyPolicy;
        this.ivSubscription = ivSubscription;
        this.llLanguage = llLanguage;
        this.llLogout = llLogout;
        this.llMyAccount = llMyAccount;
        this.llMyPlaylist = llMyPlaylist;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llSubscription = llSubscription;
        this.llTerms = llTerms;
        this.rlVersion = rlVersion;
        this.tvLanguage = tvLanguage;
        this.tvLogout = tvLogout;
        this.tvMyAccount = tvMyAccount;
        this.tvMyPlaylist = tvMyPlaylist;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvSubscription = tvSubscription;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static FragmentMoreoptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which is null unless the app has registered one
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentMoreoptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id picks the binding class that inflateInternal
        // creates.
        return (FragmentMoreoptionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_moreoptions, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMoreoptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same forwarding as above, but this form always inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentMoreoptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach give a detached root.
        return (FragmentMoreoptionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_moreoptions, null, false, component);
    }

    /**
     * The view must be the root inflated from fragment_moreoptions.
     */
    public static FragmentMoreoptionsBinding bind(@NonNull View view) {
        // Wraps a view that was inflated without the data binding helpers, without inflating it
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentMoreoptionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for the view.
        return (FragmentMoreoptionsBinding) bind(component, view, R.layout.fragment_moreoptions);
    }
}
