/*
 * Robolectric tests of the mini and large home screen widgets, with the Host shadows in place.
 * Each test places widgets and presses buttons through press, which runs ChangeService with the
 * intent the click started. It then checks the ringer mode, volumes, vibrate settings and the
 * drawable names the buttons show. Icons change in two steps: right after a press the pressed
 * mode's 1 drawable shows, and only the broadcast from ringerModeChanged brings the wiget icons.
 */
package com.sollanix.SoundsettingofLadybug;

import static android.media.AudioManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import com.oblelio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Host.Audio.class, Host.Widgets.class })
public class WidgetTest {
	Application app;
	AudioManager am;
	ShadowAppWidgetManager widgets;

	@Before
	public void place() {
		app = RuntimeEnvironment.getApplication();
		am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		widgets.setAlwaysRecreateViewsDuringUpdate(true); // as on a device, a full update replaces the views
		// Silent keeps media at 4 and notification vibrate ON while music starts at 10, so a
		// switch to silent shows as music dropping to 4.
		save("mediaSilent", 4);
		save("svn", VIBRATE_SETTING_ON);
		am.setStreamVolume(STREAM_MUSIC, 10, 0);
	}

	@Test
	public void miniWidgetStepsNormalSilentVibrateAndFollowsTheRingerMode() {
		int mini = widgets.createWidget(wigetmini.class, R.layout.appwidget);

		// The started intent carries the pressed button's id under buttonID.
		assertEquals(R.id.button, press(mini, R.id.button).getExtras().getInt("buttonID"));
		assertEquals(RINGER_MODE_SILENT, am.getRingerMode());
		assertEquals(4, am.getStreamVolume(STREAM_MUSIC));
		assertEquals(VIBRATE_SETTING_ON, am.getVibrateSetting(VIBRATE_TYPE_NOTIFICATION));
		assertEquals("silent1", Start.shown(widgets.getViewFor(mini), R.id.button));
		ringerModeChanged();
		assertEquals("wigetsil", Start.shown(widgets.getViewFor(mini), R.id.button));

		// Each press of the mini button steps to the next mode: normal, silent, vibrate, then back
		// to normal.
		press(mini, R.id.button);
		assertEquals(RINGER_MODE_VIBRATE, am.getRingerMode());
		assertEquals("vibrate1", Start.shown(widgets.getViewFor(mini), R.id.button));
		ringerModeChanged();
		assertEquals("wigetvb", Start.shown(widgets.getViewFor(mini), R.id.button));

		// Saved just before the step back to normal, so music landing on 6 shows that normal's
		// volume was applied.
		save("mediaNormal", 6);
		press(mini, R.id.button);
		assertEquals(RINGER_MODE_NORMAL, am.getRingerMode());
		assertEquals(6, am.getStreamVolume(STREAM_MUSIC));
		assertEquals("normal1", Start.shown(widgets.getViewFor(mini), R.id.button));
		ringerModeChanged();
		assertEquals("wigetnor", Start.shown(widgets.getViewFor(mini), R.id.button));
	}

	@Test
	public void largeWidgetButtonsSetTheirModeAndMarkIt() {
		int large = widgets.createWidget(wigetLarge.class, R.layout.appwidgetl);

		press(large, R.id.button2);
		assertEquals(RINGER_MODE_SILENT, am.getRingerMode());
		assertEquals(4, am.getStreamVolume(STREAM_MUSIC));
		assertEquals(VIBRATE_SETTING_ON, am.getVibrateSetting(VIBRATE_TYPE_NOTIFICATION));
		ringerModeChanged();
		// Buttons 1 to 3 stand for normal, silent and vibrate. The current mode's button shows its
		// wiget icon and the others show their 2 drawables.
		assertEquals("normal2, wigetsil, vibrate2", Start.icons(widgets.getViewFor(large)));

		press(large, R.id.button3);
		assertEquals(RINGER_MODE_VIBRATE, am.getRingerMode());
		ringerModeChanged();
		assertEquals("normal2, silent2, wigetvb", Start.icons(widgets.getViewFor(large)));

		press(large, R.id.button1);
		assertEquals(RINGER_MODE_NORMAL, am.getRingerMode());
		ringerModeChanged();
		assertEquals("wigetnor, silent2, vibrate2", Start.icons(widgets.getViewFor(large)));
	}

	@Test
	public void everyPlacedWidgetAnswersItsButtons() {
		// Two of each, so a press on the second widget shows that every placed widget gets its
		// buttons wired, not only the first.
		int[] minis = widgets.createWidgets(wigetmini.class, R.layout.appwidget, 2);
		int[] larges = widgets.createWidgets(wigetLarge.class, R.layout.appwidgetl, 2);

		press(minis[1], R.id.button);
		assertEquals(RINGER_MODE_SILENT, am.getRingerMode());
		press(larges[1], R.id.button3);
		assertEquals(RINGER_MODE_VIBRATE, am.getRingerMode());
	}

	@Test
	public void serviceWithoutAButtonChangesNothing() {
		// A null intent and an intent without a buttonID extra must both leave the ringer mode at
		// its normal default.
		Robolectric.buildService(ChangeService.class, null).create().startCommand(0, 1);
		Robolectric.buildService(ChangeService.class, new Intent(app, ChangeService.class)).create().startCommand(0, 2);
		assertEquals(RINGER_MODE_NORMAL, am.getRingerMode());
	}

	/** Clicks a widget button and runs the service its PendingIntent starts. */
	Intent press(int widget, int button) {
		widgets.getViewFor(widget).findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric records the started service instead of running it, so press checks that it
		// targets ChangeService and then runs it by hand.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(new ComponentName(app, ChangeService.class), started.getComponent());
		Robolectric.buildService(ChangeService.class, started).create().startCommand(0, 1);
		return started;
	}

	/** What the system broadcasts after a ringer mode change; Robolectric sends none itself. */
	void ringerModeChanged() {
		app.sendBroadcast(new Intent(RINGER_MODE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void save(String key, int value) {
		// Each key goes into a preferences file of the same name. commit writes before it returns,
		// so the service can read the value.
		app.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
