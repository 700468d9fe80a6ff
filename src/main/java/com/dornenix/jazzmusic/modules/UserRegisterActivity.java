/*
 * Hosts number registration. It supplies JazzNumberRegistrationFragment as the base activity's
 * starting fragment and ignores any extras passed to getExtras.
 */
package com.dornenix.jazzmusic.modules;

import androidx.fragment.app.Fragment;

import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivity;
import com.dornenix.jazzmusic.modules.userregistration.JazzNumberRegistrationFragment;

import java.util.ArrayList;

public class UserRegisterActivity extends BaseActivity {

    @Override
    public Fragment getBaseFragment() {
        return new JazzNumberRegistrationFragment();
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {

    }

}
