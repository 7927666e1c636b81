/*
 * Looks up resource ids by name through reflection on the app's generated R classes, and builds
 * state drawables for pressed, focused and normal states from them. findIdByResName returns 0 when
 * a lookup fails, after logging the type, the name and the calling method through buildMessage.
 * addStateDrawable turns a 0 id into a null drawable for that state.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.lang.reflect.Field;

public class UiUtils {
	
	public static StateListDrawable addStateDrawable(Context context, String idNormal,
			String idPress) {

		int resIdNormal = findIdByResName(context, "drawable", idNormal);
		int resIdPress = findIdByResName(context, "drawable", idPress);
		StateListDrawable stateListDrawable = new StateListDrawable();

		Drawable drawableNormal = resIdNormal == 0 ? null : context
				.getResources().getDrawable(resIdNormal);
		Drawable drawablePress = resIdPress == 0 ? null : context
				.getResources().getDrawable(resIdPress);
		// The focused state reuses the pressed image, so with no pressed id both the pressed and
		// focused states get null.
		Drawable drawableFocus = resIdPress == 0 ? null : context
				.getResources().getDrawable(resIdPress);

		// StateListDrawable uses the first state set that matches, so the empty set added last is
		// the fallback to the normal image.
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled,android.R.attr.state_focused}, drawableFocus);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled },drawablePress);
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, drawableFocus);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, drawablePress);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled}, drawableNormal);
		stateListDrawable.addState(new int[] {}, drawableNormal);
		return stateListDrawable;
	}
	
	protected static String buildMessage(String message) {
		// Index 2 skips this method and findIdByResName, so the message names the method that
		// called findIdByResName.
		StackTraceElement caller = new Throwable()
				.fillInStackTrace().getStackTrace()[2];
		return caller.getClassName() + "."
				+ caller.getMethodName() + "(): " + message;
	}

	public static int findIdByResName(Context context, String uiType,
			String idName) {
		int resid = 0;
		try {
			// Builds a nested class name such as the package name plus ".R$drawable" and reads its
			// public static field. The argument passed to field.get is ignored for a static field.
			Field field = Class.forName(
					context.getPackageName() + ".R$" + uiType).getField(idName);
			resid = Integer.parseInt(field.get(field.getName()).toString());
		} catch (Exception e) {
			LogUtil.e("uiType: " + uiType + " idName: " + idName);
			LogUtil.e(buildMessage(e.toString()));
		}
		return resid;
	}

	public static int findStringIResId(Context context, String stringIdName) {
		return findIdByResName(context, "string", stringIdName);
	}
}
