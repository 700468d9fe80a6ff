/*
 * A base-activity subclass whose getBaseFragment returns null, so it supplies no starting
 * fragment, and whose getExtras ignores its input.
 */
package com.dornenix.jazzmusic.modules;

import androidx.fragment.app.Fragment;

import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivity;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {

	@Override
	public Fragment getBaseFragment() {
		return null;
	}

	@Override
	public void getExtras(ArrayList<Object> extras) {

	}

}
