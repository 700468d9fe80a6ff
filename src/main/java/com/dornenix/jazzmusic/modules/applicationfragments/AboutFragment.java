/*
 * Shows a fixed about screen. The title comes from the about string, the toolbar icon stays
 * hidden, and the settings drawables are applied to the toolbar before the fragment_about layout
 * is inflated through data binding. getExtras ignores its argument.
 */
package com.dornenix.jazzmusic.modules.applicationfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentAboutBinding;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;

import java.util.ArrayList;

public class AboutFragment extends BaseToolbarFragment {
    FragmentAboutBinding binding;
    private Context mContext;

    @Override
    public String getTitle() {
        return getResources().getString(R.string.about);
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stores the host activity once the view exists.
        mContext = getActivity();
    }
}
