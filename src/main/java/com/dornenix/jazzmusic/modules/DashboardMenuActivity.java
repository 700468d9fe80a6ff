/*
 * Hosts the more-options screen. It supplies MoreOptionsFragment as the base activity's starting
 * fragment and ignores any extras passed to getExtras.
 */
package com.dornenix.jazzmusic.modules;

import androidx.fragment.app.Fragment;

import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivity;
import com.dornenix.jazzmusic.modules.more.MoreOptionsFragment;

import java.util.ArrayList;

public class DashboardMenuActivity extends BaseActivity {

    @Override
    public Fragment getBaseFragment() {
        return new MoreOptionsFragment();
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {

    }

}
