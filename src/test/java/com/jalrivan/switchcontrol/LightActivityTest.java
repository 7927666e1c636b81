/*
 * Checks the flashlight screen that the setflashlight service opens, once with a camera flash
 * reported by the package manager and once without. Each test starts from Host.newProcess, so
 * SettingsService.camera starts as null.
 */
package com.jalrivan.switchcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightActivityTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = Host.newProcess();
	}

	private Activity openLight() throws Exception {
		// The service is started by its action only; runServices resolves and runs it, and the
		// activity it starts is then opened by launchNext.
		app.startService(new Intent("com.jalrivan.switchcontrol.setflashlight"));
		Host.runServices();
		return Host.launchNext();
	}

	@Test
	public void flashTurnsOnAndOff() throws Exception {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		Activity light = openLight();
		View button = light.findViewById(R.id.light_Button);
		button.performClick();
		// The first click opens the camera into the static SettingsService.camera, sets torch mode
		// and starts the preview.
		Camera camera = SettingsService.camera;
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(R.drawable.on_flashlight, shadowOf(((android.widget.ImageButton) button).getDrawable()).getCreatedFromResId());
		button.performClick();
		// The second click releases the camera and clears the static field.
		assertTrue(shadowOf(camera).isReleased());
		assertNull(SettingsService.camera);
	}

	@Test
	public void withoutFlashTheTextSaysSo() throws Exception {
		// Without FEATURE_CAMERA_FLASH the screen shows light_Text and removes the button from the
		// layout.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
		Activity light = openLight();
		assertEquals(View.VISIBLE, light.findViewById(R.id.light_Text).getVisibility());
		assertEquals(View.GONE, light.findViewById(R.id.light_Button).getVisibility());
	}
}
