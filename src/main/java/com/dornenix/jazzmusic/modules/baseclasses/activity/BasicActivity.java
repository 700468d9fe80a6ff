/*
 * Builds on the timber library activity. It locks portrait orientation, wraps the base context in
 * the saved locale, and passes an "extras" list from the launching intent to subclasses.
 */
package com.dornenix.jazzmusic.modules.baseclasses.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.dornenix.jazzmusic.utils.LocaleHelper;

import java.util.ArrayList;

public abstract class BasicActivity extends com.zallalor.timber.activities.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            // getExtras is called only when the intent has a non-null "extras" entry, so a
            // subclass may never receive a call.
            if(extras.getSerializable("extras")!=null){
                ArrayList<Object> list = (ArrayList<Object>) extras.getSerializable("extras");
                getExtras(list);
            }
        }
    }

    @Override
    public void onPlayStateChanged() {
        super.onPlaylistChanged();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applied in attachBaseContext, before onCreate, so resources load in the saved language.
        super.attachBaseContext(LocaleHelper.setLocale(newBase, LocaleHelper.getLanguage(newBase)));
    }

    public abstract void getExtras(ArrayList<Object> list);
}
