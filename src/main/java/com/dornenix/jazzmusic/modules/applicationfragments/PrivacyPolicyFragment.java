/*
 * Shows a fixed policy screen. The toolbar title comes from lbl_toolbar_terms_conditions, the
 * toolbar icon stays hidden, and the settings drawables are set before the fragment_privacypolicy
 * layout is inflated through data binding. getExtras ignores its argument.
 */
package com.dornenix.jazzmusic.modules.applicationfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentPrivacypolicyBinding;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;

import java.util.ArrayList;

public class PrivacyPolicyFragment extends BaseToolbarFragment {
    FragmentPrivacypolicyBinding binding;
    private Context mContext;

    @Override
    public String getTitle() {
        return getString(R.string.lbl_toolbar_terms_conditions);
    }

    @Override
    public void getExtras(ArrayList<Object> object) {

    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Toolbar styling is applied before inflation, so it is set by the time the view is
        // returned.
        setToolbarColorAndBacgroundImage(R.drawable.bg_settings, R.drawable.toolbar_bg);
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacypolicy, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stores the host activity once the view exists.
        mContext = getActivity();
    }
}
