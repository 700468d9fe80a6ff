/*
 * Sends startup on to WelcomeActivity when the starting intent carries an "ANDROID" extra and to
 * DashboardActivity otherwise, then finishes so this screen never stays on the back stack.
 */
package com.dornenix.jazzmusic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.WelcomeActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.ActivityUtil;

public class LaunchActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the presence of the key counts; its value is never read.
		if (getIntent().hasExtra("ANDROID")) {
			ActivityUtil.launchActivity(this, WelcomeActivity.class);
		}else{
			ActivityUtil.launchActivity(this, DashboardActivity.class);

		}
		finish();
	}
}
