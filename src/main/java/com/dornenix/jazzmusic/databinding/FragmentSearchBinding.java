/*
 * Gives typed access to the search screen's views and builds that binding either by inflating
 * fragment_search or by wrapping an already inflated root. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The binding
 * object those calls return fills the six final view fields through the protected constructor.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dornenix.jazzmusic.R;

/**
 * Binding for R.layout.fragment_search: the search box, the mood section container and the result
 * tabs.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;

    /**
     * Typed as plain View even though an ImageView is passed in, so callers needing ImageView
     * methods must cast.
     */
    @NonNull
    public final View ivCross;

    @NonNull
    public final View llSerchResponse;

    @NonNull
    public final LinearLayout searchContent;

    /**
     * Also a plain View; code that shows or hides progress needs only visibility.
     */
    @NonNull
    public final View searchProgress;

    @NonNull
    public final ViewPager vpResponse;

    /**
     * Views arrive sorted by field name, not by their place in the layout, and a subclass must
     * pass them in exactly this order.
     */
    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, View ivCross, View llSerchResponse, LinearLayout searchContent, View searchProgress, ViewPager vpResponse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivCross = ivCross;
        this.llSerchResponse = llSerchResponse;
        this.searchContent = searchContent;
        this.searchProgress = searchProgress;
        this.vpResponse = vpResponse;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params, and the caller adds
        // getRoot() to a container later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the layout id resolving to a binding of this type.
        return (FragmentSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so layout params declared on the root element are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached root with no parent.
        return (FragmentSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, null, false, component);
    }

    /**
     * The view must be the root inflated from fragment_search.
     */
    public static FragmentSearchBinding bind(@NonNull View view) {
        // The view must be the root of this layout, not a child inside it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as inflation, so this binding type is what comes back.
        return (FragmentSearchBinding) bind(component, view, R.layout.fragment_search);
    }
}
