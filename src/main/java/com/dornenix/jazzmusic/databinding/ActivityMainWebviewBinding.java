/*
 * Exposes the views of activity_main_webview as final fields and offers static ways to inflate or
 * bind that layout. Every overload ends in ViewDataBinding.inflateInternal or the inherited bind
 * with R.layout.activity_main_webview and casts the result to this abstract type.
 * ActivityMainWebviewBindingImpl is the subclass that fills the fields from the mapped views.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.R;

/**
 * Binding for R.layout.activity_main_webview: the web view and its close button.
 */
public abstract class ActivityMainWebviewBinding extends ViewDataBinding {

    /**
     * Filled from slot 2 of the mapped views with a WebView cast, so another view type under this
     * id fails when the binding is built.
     */
    @NonNull
    public final WebView isprwebview;

    /**
     * Typed only as View, so callers get no widget-specific methods; it comes from slot 1.
     */
    @NonNull
    public final View ivClose;

    /**
     * The subclass passes 0 for _localFieldCount because the layout observes no fields.
     */
    protected ActivityMainWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView isprwebview, View ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.isprwebview = isprwebview;
        this.ivClose = ivClose;
    }

    @NonNull
    public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root, LayoutInflater ignores attachToRoot and returns the detached layout
        // root.
        return (ActivityMainWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_webview, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root to a view
        // tree itself.
        return (ActivityMainWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_webview, null, false, component);
    }

    /**
     * The view must be the root inflated from activity_main_webview.
     */
    public static ActivityMainWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ActivityMainWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by this layout id, so the view must be a root inflated from
        // activity_main_webview.
        return (ActivityMainWebviewBinding) bind(component, view, R.layout.activity_main_webview);
    }
}
