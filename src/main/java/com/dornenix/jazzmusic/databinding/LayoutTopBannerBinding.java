package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dornenix.jazzmusic.R;

/**
 * Binding for R.layout.layout_top_banner, the rotating banner pager that fragment_home includes.
 */
public abstract class LayoutTopBannerBinding extends ViewDataBinding {

    /**
     * The row of page dots. Its children are all ImageViews.
     */
    @NonNull
    public final LinearLayout llIndicator;

    /**
     * The layout's root. Its parent in fragment_home is a LinearLayout.
     */
    @NonNull
    public final LinearLayout llTopbannerlayout;

    /**
     * The pager. Its parent is a RelativeLayout.
     */
    @NonNull
    public final ViewPager pagerTopRotating;

    protected LayoutTopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llIndicator, LinearLayout llTopbannerlayout, ViewPager pagerTopRotating) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llIndicator = llIndicator;
        this.llTopbannerlayout = llTopbannerlayout;
        this.pagerTopRotating = pagerTopRotating;
    }

    @NonNull
    public static LayoutTopBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static LayoutTopBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutTopBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_top_banner, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static LayoutTopBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutTopBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_top_banner, null, false, component);
    }

    /**
     * The view must be the root inflated from layout_top_banner.
     */
    public static LayoutTopBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static LayoutTopBannerBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutTopBannerBinding) bind(component, view, R.layout.layout_top_banner);
    }
}
