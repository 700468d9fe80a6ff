/*
 * Binds the search response layout to two typed view references: a RecyclerView and a LinearLayout
 * used as the empty-state container. The static inflate overloads without a component argument
 * fill in DataBindingUtil's default component and pass through to the deprecated overloads. Those
 * overloads inflate R.layout.fragment_search_response through ViewDataBinding and cast the result
 * to this type. bind wraps a view that was already inflated from the same layout.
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

public abstract class FragmentSearchResponseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvSearchResponse;

    /**
     * Despite the tv prefix, this is a LinearLayout, so code that toggles the empty message
     * handles a container rather than a TextView.
     */
    @NonNull
    public final LinearLayout tvEmptyMessage;

    /**
     * Views arrive already resolved by a subclass. The base call records the root and the number
     * of observable local fields the binding tracks.
     */
    protected FragmentSearchResponseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSearchResponse, LinearLayout tvEmptyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSearchResponse = rvSearchResponse;
        this.tvEmptyMessage = tvEmptyMessage;
    }

    @NonNull
    public static FragmentSearchResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes whatever component was installed with DataBindingUtil.setDefaultComponent, which
        // is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentSearchResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with a null root it is
        // inflated detached. The cast relies on this layout resource yielding this binding type.
        return (FragmentSearchResponseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_response, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchResponseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentSearchResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout_* attributes on the layout's root are not
        // resolved against any container until the caller adds the view.
        return (FragmentSearchResponseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_response, null, false, component);
    }

    public static FragmentSearchResponseBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentSearchResponseBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the lookup which binding class to build for the given view, so the
        // view must come from fragment_search_response.
        return (FragmentSearchResponseBinding) bind(component, view, R.layout.fragment_search_response);
    }
}
