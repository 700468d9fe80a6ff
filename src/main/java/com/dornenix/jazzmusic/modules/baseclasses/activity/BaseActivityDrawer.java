/*
 * Loads a drawer layout with a left navigation drawer and a four-item bottom bar, and adds a
 * subclass-supplied drawer fragment through FragmentUtil. Subclasses implement getDrawerFragment,
 * which is called at the end of onCreate after the views are found. A back press closes an open
 * left drawer before anything else. Destroying the activity clears the CacheManager singleton.
 */
package com.dornenix.jazzmusic.modules.baseclasses.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.downloads.DownloadsFragment;
import com.dornenix.jazzmusic.modules.home.HomeFragment;
import com.dornenix.jazzmusic.modules.mymusic.MymusicFragment;
import com.dornenix.jazzmusic.modules.search.SearchFragment;
import com.dornenix.jazzmusic.sharedprefs.CacheManager;

public abstract class BaseActivityDrawer extends BaseActivity {

    private BottomNavigationView bottomNavigationView;

    /**
     * This private field hides the inherited public player_pin. initGui and onMetaChanged here use
     * this field, while the inherited hideBasePin reads the parent's field.
     */
    private View player_pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_drawer);
         // Looked up after setContentView so it refers to the drawer in activity_base_drawer.
         dl = findViewById(R.id.dl);
        initGui();
        FragmentUtil fragUtil = new FragmentUtil(this);
        // Like getBaseFragment, getDrawerFragment runs inside the concrete activity's
        // super.onCreate, before that activity's own onCreate code.
        fragUtil.replaceDrawerFragment(getDrawerFragment());

    }

    public abstract Fragment getDrawerFragment();

    /**
     * Does nothing in this class; the pin is made visible only from onMetaChanged.
     */
    public void showPlayerPin() {
    }

    /**
     * Delegates to the inherited controlsFragment instead of changing visibility, and does nothing
     * when that fragment is null.
     */
    public void hidePin(){
        if(controlsFragment!=null){
            controlsFragment.clearPin();
        }
    }

    private void initGui() {
        bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setVisibility(View.VISIBLE);
        handleBottomNavMenuListener();

        // quick controls
        player_pin = findViewById(R.id.quickcontrols_container);
        new initQuickControls().execute();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy of this activity.
        CacheManager.getInstance().clear();
    }

    private void handleBottomNavMenuListener() {
        // Same tab switching as the bottom-nav variant but with no bbn_more case, so that id
        // returns false, and with no video player handling.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                FragmentUtil fragUtil = new FragmentUtil(BaseActivityDrawer.this);
                switch (item.getItemId()){
                    case R.id.bbn_home:
                        if(!(fragUtil.getCurrentFragment() instanceof HomeFragment)){
                            fragUtil.replaceBaseFragment(new HomeFragment());
                        }
                        return true;
                    case R.id.bbn_mymusic:
                        if(!(fragUtil.getCurrentFragment() instanceof MymusicFragment)){
                            fragUtil.replaceBaseFragment(new MymusicFragment());
                        }
                        return true;
                    case R.id.bbn_radio:
                        if(!(fragUtil.getCurrentFragment() instanceof DownloadsFragment)){
                            fragUtil.replaceBaseFragment(new DownloadsFragment());
                        }
                        return true;
                    case R.id.bbn_search:
                        if(!(fragUtil.getCurrentFragment() instanceof SearchFragment)){
                            fragUtil.replaceBaseFragment(new SearchFragment());
                        }
                        return true;

                }

                return false;
            }
        });
    }

    /**
     * Any exception, including a null bar, is swallowed.
     */
    public void setBottomMenuByItemID(int resId){
        try {
            bottomNavigationView.setSelectedItemId(resId);
            }
        catch ( Exception e){}
    }

    // left drawer

    private DrawerLayout dl;

    /**
     * Both drawer helpers swallow exceptions, so a failed close or open does nothing.
     */
    public void closeDrawer(){
        try {
            dl.closeDrawer(Gravity.LEFT);
        }
        catch (Exception e){}
    }

    public void openDrawer(){
        try {
            dl.openDrawer(Gravity.LEFT);
        }
        catch (Exception e){}
    }


    /**
     * An open left drawer takes the press; otherwise the inherited back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (dl.isDrawerOpen(Gravity.LEFT)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMetaChanged() {
        super.onMetaChanged();

        // Only shows the pin, and only when playback is active, the pin is hidden and a track name
        // exists.
        if (MusicPlayer.isPlaying()) {
            if (player_pin.getVisibility() != View.VISIBLE) {
                if(MusicPlayer.getTrackName()!=null){
                    player_pin.setVisibility(View.VISIBLE);
                }
            }
        }



    }
}
