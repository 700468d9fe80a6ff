/*
 * Hosts the now-playing screen by giving BaseActivity a Timber5 fragment as its base fragment,
 * hides the action bar on creation, and stores itself in the shared Constants.gContext on each
 * resume. Back either reopens the dashboard or pops normally, and then runs a fade-in and
 * slide-down transition.
 */
package com.dornenix.jazzmusic.modules.musicplayer;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zallalor.timber.nowplaying.Timber5;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivity;

import java.util.ArrayList;

public class ActivityNowPlaying extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.gContext =this;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {

    }

    @Override
    public Fragment getBaseFragment() {
        return new Timber5();
    }

    @Override
    public void onBackPressed() {
        // When this activity is the task's only one, finishing would leave no screen behind, so
        // the dashboard is started before finish().
        if (isTaskRoot()) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_to_bottom);
    }
}
