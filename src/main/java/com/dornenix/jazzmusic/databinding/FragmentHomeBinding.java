package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornenix.jazzmusic.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Binding for R.layout.fragment_home: the banner slider, the pull-to-refresh root, the included
 * top-banner pager and the container that the home sections are added to. No variables.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final SliderView bannersLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The binding of the included layout_top_banner.
     */
    @NonNull
    public final LayoutTopBannerBinding topBannerLayout;

    @NonNull
    public final LinearLayout userContentContainer;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, SliderView bannersLayout, SwipeRefreshLayout swipeRefreshLayout, LayoutTopBannerBinding topBannerLayout, LinearLayout userContentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannersLayout = bannersLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topBannerLayout = topBannerLayout;
        this.userContentContainer = userContentContainer;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    /**
     * The view must be the root inflated from fragment_home.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHomeBinding) bind(component, view, R.layout.fragment_home);
    }
}
