/*
 * Exposes the login form of fragment_login as final fields: the number and PIN inputs, the
 * resend-PIN text and four buttons. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the inherited bind with R.layout.fragment_login and casts the
 * result to this abstract type. FragmentLoginBindingImpl is the subclass that fills the fields
 * from the mapped views. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.R;

/**
 * Binding for R.layout.fragment_login: the number and PIN fields and the login buttons.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {

    /**
     * The four buttons are typed only as View, so only View methods such as click listeners are
     * available on them.
     */
    @NonNull
    public final View btnContinue;

    @NonNull
    public final View btnLoginFacebook;

    @NonNull
    public final View btnSkip;

    @NonNull
    public final View btnVerifyPin;

    /**
     * Filled from slot 4 with an EditText cast; etUserMsisdn comes from slot 1.
     */
    @NonNull
    public final EditText etPin;

    @NonNull
    public final EditText etUserMsisdn;

    /**
     * A TextView from slot 3, not a button.
     */
    @NonNull
    public final TextView tvResendPin;

    /**
     * The parameter order differs from the slot order: the subclass passes slots 2, 6, 7, 5, 4, 1
     * and 3, so adding a view means changing both lists together.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnContinue, View btnLoginFacebook, View btnSkip, View btnVerifyPin, EditText etPin, EditText etUserMsisdn, TextView tvResendPin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.btnLoginFacebook = btnLoginFacebook;
        this.btnSkip = btnSkip;
        this.btnVerifyPin = btnVerifyPin;
        this.etPin = etPin;
        this.etUserMsisdn = etUserMsisdn;
        this.tvResendPin = tvResendPin;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root, LayoutInflater ignores attachToRoot and returns the detached layout
        // root.
        return (FragmentLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root to a view
        // tree itself.
        return (FragmentLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, null, false, component);
    }

    /**
     * The view must be the root inflated from fragment_login.
     */
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by this layout id, so the view must be a root inflated from
        // fragment_login.
        return (FragmentLoginBinding) bind(component, view, R.layout.fragment_login);
    }
}
