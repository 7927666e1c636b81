/*
 * Shadows AppWidgetManager so that updateAppWidget for a provider ComponentName forwards to the
 * id-array overload with every id getAppWidgetIds returns for that provider. With no bound ids the
 * array is empty and nothing is updated.
 */
package com.jalrivan.switchcontrol;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The system's widget service part that Robolectric leaves out: an update sent for a provider reaches
 * every widget id bound to it.
 */
@Implements(AppWidgetManager.class)
public class WidgetHost extends ShadowAppWidgetManager {
	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}
