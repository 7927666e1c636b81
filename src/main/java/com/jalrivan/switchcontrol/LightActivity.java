/*
 * Runs a flashlight screen that keeps the camera flash in torch mode. The open camera lives in the
 * static SettingsService.camera, where null means the light is off. Each tap either opens the
 * camera, sets torch mode and starts the preview, or turns the flash off, releases the camera and
 * clears the field. Because that field outlives the activity, the light stays on after the screen
 * closes, and reopening the screen shows the matching icon.
 */
package com.jalrivan.switchcontrol;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * 手电筒界面：用闪光灯常亮来照明。相机放在SettingsService.camera中，离开界面后灯仍然亮着
 */
public class LightActivity extends Activity implements View.OnClickListener
{
	private ImageButton lightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lightactivity);
		lightButton = (ImageButton) findViewById(R.id.light_Button);
		// On devices without a flash, the button is hidden and a text is shown instead, and no
		// click listener is set, so onClick can never run there.
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
		{
			lightButton.setVisibility(View.GONE);
			findViewById(R.id.light_Text).setVisibility(View.VISIBLE);
			return;
		}
		lightButton.setOnClickListener(this);
		// The icon is taken from the shared camera field, not from local state, so a torch left on
		// from an earlier visit shows as on.
		lightButton.setImageResource(SettingsService.camera == null ? R.drawable.off_flashlight : R.drawable.on_flashlight);
	}

	@Override
	public void onClick(View v)
	{
		if (SettingsService.camera == null)
		{
			// The order matters: open the camera, set the torch flash mode, then start the
			// preview. The torch is driven through that preview.
			SettingsService.camera = Camera.open();
			Camera.Parameters parameters = SettingsService.camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			SettingsService.camera.setParameters(parameters);
			SettingsService.camera.startPreview();
			lightButton.setImageResource(R.drawable.on_flashlight);
		}
		else
		{
			Camera.Parameters parameters = SettingsService.camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			SettingsService.camera.setParameters(parameters);
			SettingsService.camera.stopPreview();
			// After release, the field is cleared so the next tap opens the camera again and
			// reopened screens show the light as off.
			SettingsService.camera.release();
			SettingsService.camera = null;
			lightButton.setImageResource(R.drawable.off_flashlight);
		}
	}
}
