/*
 * Two Robolectric shadows that the test classes install through @Config. Audio keeps each vibrate
 * type's setting in a map. Widgets turns an update for a whole provider into an update of that
 * provider's widget ids, and applies a partial update onto each widget's current view instead of
 * replacing it.
 */
package com.sollanix.SoundsettingofLadybug;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.media.AudioManager;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * The host's part that Robolectric leaves out: vibrate settings that are kept, widget updates by
 * provider that reach that provider's widgets, and partial updates that change only what they set.
 * Start and the tests run with these.
 */
public final class Host {
	private Host() {
	}

	@Implements(AudioManager.class)
	public static class Audio extends ShadowAudioManager {
		private final Map<Integer, Integer> vibrate = new HashMap<Integer, Integer>();

		@Implementation
		protected void setVibrateSetting(int vibrateType, int vibrateSetting) {
			vibrate.put(vibrateType, vibrateSetting);
		}

		@Implementation
		protected int getVibrateSetting(int vibrateType) {
			Integer setting = vibrate.get(vibrateType);
			// A vibrate type that was never set reads as VIBRATE_SETTING_OFF.
			return setting == null ? AudioManager.VIBRATE_SETTING_OFF : setting;
		}
	}

	@Implements(AppWidgetManager.class)
	public static class Widgets extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// getAppWidgetIds turns the provider into the ids of its placed widgets.
			updateAppWidget(getAppWidgetIds(provider), views);
		}

		@Implementation
		protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
			for (int id : appWidgetIds) {
				// reapply needs a context, which is taken from the widget's own view.
				views.reapply(getViewFor(id).getContext(), getViewFor(id));
			}
		}
	}
}
