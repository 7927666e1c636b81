/*
 * Replaces ContextImpl's service-intent check with one that first reads the running application's
 * targetSdkVersion. It calls the inherited check only from Lollipop up, so for an older target an
 * implicit service intent starts without being refused.
 */
package com.jalrivan.switchcontrol;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The platform refuses implicit service intents only for apps that target Lollipop or later; Robolectric
 * refuses them always. This keeps the platform's rule for the manifest's older target.
 */
@Implements(className = "android.app.ContextImpl")
public class OldTargetContext extends ShadowContextImpl {
	@Override
	protected void validateServiceIntent(Intent service) {
		// The target is read again on every call, so a test that changes the application's
		// targetSdkVersion gets the matching rule at once.
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			super.validateServiceIntent(service);
		}
	}
}
