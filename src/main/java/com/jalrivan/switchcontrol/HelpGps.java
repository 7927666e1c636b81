/*
 * Offers two ways to turn on GPS. One button asks a service to toggle GPS through the
 * Configuration.SETGPSACTION intent, and the other opens the system location settings. Either tap
 * closes this screen.
 */
package com.jalrivan.switchcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

/**
 * GPS帮助界面：先试着通过系统设置控件切换GPS，不行时到位置设置里开关
 */
public class HelpGps extends Activity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpgps);
		findViewById(R.id.helpgps_switch).setOnClickListener(this);
		findViewById(R.id.helpgps_settings).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Any view other than the switch button falls through to the location settings branch.
		if (v.getId() == R.id.helpgps_switch)
		{
			startService(new Intent(Configuration.SETGPSACTION));
		}
		else
		{
			startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		}
		// The screen closes after either choice, so it never stays behind the settings screen or
		// the service request.
		finish();
	}
}
