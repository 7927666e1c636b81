/*
 * Builds drawables and styled text for the UI: bitmaps and nine-patches read from asset folders,
 * gradient shapes made in code, and state lists built through SelectorFactory. Asset bitmaps are
 * picked by the screen-size bucket that DeviceInfo reports, and font sizes are adjusted by its
 * density. A bitmap that fails to load comes back as null, or as an empty drawable, rather than an
 * exception.
 */
package com.calmeto.android.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.IOException;
import java.io.InputStream;

public final class DrawableUtil {

	private DrawableUtil() {
	}

	private static DrawableUtil instance = null;

	public static DrawableUtil getInstance() {
		if (instance == null) {
			instance = new DrawableUtil();
		}
		return instance;
	}

	public static int getFontSize(Context context, int pix) {
		int ret;
		// Density is compared exactly, so only 1, 1.5 and 2 get their own offsets, and 0.75 or 3
		// fall to the +8 branch; for pix 12 at density 2 the result is 24 - 6 = 18.
		double density = DeviceInfo.getInstance().getDensity(context);
		if (density == 1) {
			ret = DeviceInfo.getInstance().scaleByDensity(context, pix) + 4;
		}
		else if (density == 1.5) {
			ret = DeviceInfo.getInstance().scaleByDensity(context, pix);
		}
		else if (density == 2) {
			ret = DeviceInfo.getInstance().scaleByDensity(context, pix) - 6;
		} else {
			ret = DeviceInfo.getInstance().scaleByDensity(context, pix) + 8;
		}

		return ret;
	}

	public static Bitmap loadBitmap(Context context, String name) {
		String path = "";
		Bitmap bitmap = null;
		DeviceInfo deviceInfo = DeviceInfo.getInstance();
		// QVGA, HVGA and WVGA map to the ldpi, mdpi and hdpi asset subfolders, so the same name is
		// read from the hdpi folder on a 480x800 screen.
		String screenSize = deviceInfo.getScreenSize(context);
		if (screenSize.equals("QVGA")) {
			path = "yeepay-" + "ldpi/";
		} else if (screenSize.equals("HVGA")) {
			path = "yeepay-" + "mdpi/";
		} else if (screenSize.equals("WVGA")) {
			path = "yeepay-" + "hdpi/";
		} else {
			path = "yeepay-";
		}
		String n_path = path + name;
		// Any failure while opening or decoding the asset, such as a missing file, is swallowed
		// and the method returns null.
		try {
			InputStream is = context.getResources().getAssets().open(n_path);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
		}
		return bitmap;
	}

	public static Drawable loadDrawable(Context context, String name) {
		Bitmap bitmap = loadBitmap(context, name);
		// A null bitmap from loadBitmap still yields a drawable, just one with nothing to draw.
		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		return drawable;
	}

	public static NinePatchDrawable loadNinePatch(Context context, String name) {
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		// Nine-patches come from the common asset folder whatever the screen size, and the chunk
		// taken from the decoded bitmap sets the stretch areas; an IOException is printed and the
		// method returns null.
		String n_path = "yeepay-common" + "/" + name;
		NinePatchDrawable drawable = null;
		try {
			InputStream is = context.getAssets().open(n_path);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			byte[] np_chunk = bitmap.getNinePatchChunk();
			drawable = new NinePatchDrawable(bitmap, np_chunk, new Rect(), null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}

	public static SpannableStringBuilder createColoredText(int[] color, String[] text) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length; ++i) {
			sb.append(text[i]);
		}
		// All pieces are joined first so that each span can be placed at a running offset; color
		// needs at least as many entries as text. For {"a", "bc"} the spans cover 0-1 and 1-3.
		SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
		int offset = 0;
		for (int i = 0; i < text.length; ++i) {
			int size = text[i].length();
			// EXCLUSIVE_INCLUSIVE means text inserted at a span's end takes that span's color.
			ssb.setSpan(new ForegroundColorSpan(color[i]), offset, offset + size, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			offset += size;
		}
		return ssb;
	}

	public static Drawable createRoundedRect() {
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.WHITE, Color.WHITE });
		gd.setCornerRadius(10);
		return gd;
	}

	public static Drawable createTopRoundedGradient() {
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff6dc067, 0xff23ac38 });
		// Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
		// two top corners are rounded.
		gd.setCornerRadii(new float[] { 10, 10, 10, 10, 0, 0, 0, 0 });
		return gd;
	}

	public static StateListDrawable createStrokedButton() {
		GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffe6eed8, 0xfff6ffe7, 0xffffffff, 0xffffffff, 0xffffffff });
		normal.setCornerRadius(10);
		normal.setStroke(2, 0xff17ac4b);

		GradientDrawable hover = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff, 0xffffffff });
		hover.setCornerRadius(10);
		hover.setStroke(2, 0xff9a9a9a);
		// Following createStateListDrawable's parameter order, hover fills both the hover and
		// focused places and normal fills the disabled place.
		return SelectorFactory.create(normal, hover, hover, normal);
	}

	public static StateListDrawable createStateListDrawable(Drawable normal, Drawable hover, Drawable focused, Drawable disabled) {
		return SelectorFactory.create(normal, hover, focused, disabled);
	}

	public static StateListDrawable createStateDrawable(Context context, String normal, String hover, String focused, String disabled) {
		// nine-patch names are loaded as nine-patches, others as plain bitmaps
		if (normal.indexOf(".9.png") != -1) {
			return createStateListDrawable(loadNinePatch(context, normal), loadNinePatch(context, hover), loadNinePatch(context, focused), loadNinePatch(context,
					disabled));
		}
		return createStateListDrawable(loadDrawable(context, normal), loadDrawable(context, hover), loadDrawable(context, focused), loadDrawable(context,
				disabled));
	}

	public static Drawable createGreenButton() {
		// The hover, focused and disabled places all share the same light-green gradient.
		Drawable normal = createGradient(Color.argb(255, 255, 255, 255), Color.argb(255, 231, 231, 231));
		Drawable focused = createGradient(Color.argb(255, 255, 255, 255), Color.argb(255, 182, 234, 180));
		return SelectorFactory.create(normal, focused, focused, focused);
	}

	public static Drawable createGreyButton() {
		Drawable normal = createGradient(Color.argb(255, 255, 255, 255), Color.argb(255, 255, 255, 255));
		Drawable focused = createGradient(Color.argb(255, 208, 208, 208), Color.argb(255, 208, 208, 208));
		return SelectorFactory.create(normal, focused, focused, focused);
	}

	public static Drawable createGradient(int startColor, int endColor) {
		return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { startColor, endColor });
	}
}
