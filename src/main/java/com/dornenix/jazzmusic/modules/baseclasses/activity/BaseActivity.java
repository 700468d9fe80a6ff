/*
 * Installs the shared toolbar layout and, during onCreate, puts the subclass's base fragment in
 * place through FragmentUtil. The current instance is stored in a static context field. A
 * null-safe helper hides the player pin view.
 */
package com.dornenix.jazzmusic.modules.baseclasses.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;

public abstract class BaseActivity extends BasicActivity {

    public static Context baseContext;

    public View player_pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_toolbar);
        // Each onCreate overwrites this, so it holds whichever subclass instance was created last.
        baseContext = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FragmentUtil fragUtil = new FragmentUtil(this);
        // getBaseFragment runs inside the concrete activity's super.onCreate call, before that
        // activity's own onCreate code has set its fields.
        fragUtil.replaceBaseFragment(getBaseFragment());
    }



    public abstract Fragment getBaseFragment();

    /**
     * Does nothing until a subclass assigns player_pin.
     */
    public void hideBasePin(){
        if (player_pin != null) {
            if (player_pin.getVisibility() == View.VISIBLE) {
                player_pin.setVisibility(View.GONE);
            }
        }
    }


}
