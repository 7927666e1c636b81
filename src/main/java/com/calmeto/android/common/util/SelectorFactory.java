/*
 * Builds a drawable that switches image by view state.
 */
package com.calmeto.android.common.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 按状态选择图片：按下、获得焦点、不可用，其余为普通
 */
public final class SelectorFactory {
	public static StateListDrawable create(Drawable normal, Drawable pressed, Drawable focused, Drawable disabled) {
		StateListDrawable drawable = new StateListDrawable();
		// StateListDrawable uses the first entry that matches, so order matters here. Pressed and
		// focused both require the enabled state, disabled wins over them, and the final empty set
		// catches every other state.
		drawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
		drawable.addState(new int[] { android.R.attr.state_focused, android.R.attr.state_enabled }, focused);
		drawable.addState(new int[] { -android.R.attr.state_enabled }, disabled);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}
}
