/*
 * Hosts the downloads screen as the base fragment of a bottom-navigation activity, and on each
 * resume stores itself in Constants.gContext so shared code uses this activity as its context.
 */
package com.dornenix.jazzmusic.modules.offline;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.downloads.DownloadsFragment;

import java.util.ArrayList;

public class OfflineActivity extends BaseActivityBottomNav {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {

    }

    /**
     * @return the base fragment shown in this activity
     */
    @Override
    public Fragment getBaseFragment() {
        // A new DownloadsFragment is created on each call.
        return new DownloadsFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.gContext = this;
    }
}
