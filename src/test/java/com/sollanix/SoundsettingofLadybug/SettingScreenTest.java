/*
 * Robolectric tests of the launcher screen, each on a fresh activity that Start.open builds with
 * the Host shadows in place. A test drives the six slider rows, the three mode buttons, the menu
 * or outside broadcasts. It then checks the AudioManager, the drawables shown and the values the
 * activity saved through putValue and getValue. The helpers at the end idle the main looper so
 * that list rows and posted work exist before anything is read.
 */
package com.sollanix.SoundsettingofLadybug;

import static android.media.AudioManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import com.oblelio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Host.Audio.class, Host.Widgets.class })
public class SettingScreenTest {
	// Row positions in list order; they index both the arrays in the tests and the ListView's
	// children.
	static final int RING = 0, NOTIC = 1, MEDIA = 2, CALL = 3, ALARM = 4, SYSTEM = 5;

	// Kept so that a test can pause and resume the screen.
	ActivityController<? extends Activity> screen;
	settingActivity activity;
	AudioManager am;

	@Before
	public void open() throws Exception {
		screen = Start.open();
		activity = (settingActivity) screen.get();
		am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

	@Test
	public void opensWithSixRowsAtTheStreamsMaximaAndMarksTheRingerMode() {
		int[] icons = { R.drawable.ringer, R.drawable.noti, R.drawable.media, R.drawable.call, R.drawable.alarm, R.drawable.sys };
		// The ring, notification, alarm and system sliders are all expected to reach the alarm
		// stream's maximum.
		int[] streams = { STREAM_ALARM, STREAM_ALARM, STREAM_MUSIC, STREAM_VOICE_CALL, STREAM_ALARM, STREAM_ALARM };
		assertEquals(6, ((ListView) activity.findViewById(R.id.mylist)).getChildCount());
		for (int i = RING; i <= SYSTEM; i++) {
			assertEquals(icons[i], drawn(row(i).findViewById(R.id.ring).getBackground()));
			assertEquals(am.getStreamMaxVolume(streams[i]), seek(i).getMax());
			// Only the ring and notification rows show a vibrate toggle.
			assertEquals(i <= NOTIC, row(i).findViewById(R.id.ringvb).getVisibility() == View.VISIBLE);
		}
		// The screen opens in normal mode. The current mode's button shows its 1 drawable and the
		// other buttons show their 2 drawable.
		assertButtons(R.drawable.normal1, R.drawable.silent2, R.drawable.vibrate2);
	}

	@Test
	public void modeButtonsApplyThatModesSavedVolumesAndVibrateSettings() {
		am.setStreamVolume(STREAM_MUSIC, 4, 0);
		am.setStreamVolume(STREAM_VOICE_CALL, 3, 0);
		// A media volume is saved only for silent, so the press below shows both cases: music
		// jumps from 4 to the saved 9, while call stays at 3.
		activity.putValue("mediaSilent", 9);
		activity.putValue("svr", VIBRATE_SETTING_ON);

		click(R.id.silent);
		assertEquals(RINGER_MODE_SILENT, am.getRingerMode());
		assertButtons(R.drawable.normal2, R.drawable.silent1, R.drawable.vibrate2);
		assertEquals(9, am.getStreamVolume(STREAM_MUSIC));
		assertEquals("nothing saved for silent keeps the call volume", 3, am.getStreamVolume(STREAM_VOICE_CALL));
		assertEquals(VIBRATE_SETTING_ON, am.getVibrateSetting(VIBRATE_TYPE_RINGER));
		// With no svn saved, notification vibrate stays OFF.
		assertEquals(VIBRATE_SETTING_OFF, am.getVibrateSetting(VIBRATE_TYPE_NOTIFICATION));
		assertFalse(seek(RING).isEnabled());
		assertFalse(seek(NOTIC).isEnabled());
		assertFalse(seek(SYSTEM).isEnabled());
		assertTrue(seek(MEDIA).isEnabled());
		assertTrue(row(RING).findViewById(R.id.ringvb).isEnabled());

		click(R.id.vibrate);
		assertEquals(RINGER_MODE_VIBRATE, am.getRingerMode());
		assertButtons(R.drawable.normal2, R.drawable.silent2, R.drawable.vibrate1);
		assertEquals("vibrate mode defaults to vibrating", VIBRATE_SETTING_ON, am.getVibrateSetting(VIBRATE_TYPE_NOTIFICATION));
		// In vibrate mode the notification row's icon and toggle are disabled as well.
		assertFalse(row(NOTIC).findViewById(R.id.ring).isEnabled());
		assertFalse(row(NOTIC).findViewById(R.id.ringvb).isEnabled());

		click(R.id.normal);
		assertEquals(RINGER_MODE_NORMAL, am.getRingerMode());
		assertButtons(R.drawable.normal1, R.drawable.silent2, R.drawable.vibrate2);
		assertTrue(seek(RING).isEnabled());
	}

	@Test
	public void sliderSetsItsStreamAndSavesMediaCallAndAlarmForTheMode() {
		int[] rows = { MEDIA, CALL, ALARM };
		int[] streams = { STREAM_MUSIC, STREAM_VOICE_CALL, STREAM_ALARM };
		String[] normal = { "mediaNormal", "callNormal", "alarmNormal" };
		for (int i = 0; i < rows.length; i++) {
			// Worked: media gets 5, call 6 and alarm 7. Each value is checked on its stream and
			// under its Normal key, because the screen is in normal mode.
			release(rows[i], 5 + i);
			assertEquals(5 + i, am.getStreamVolume(streams[i]));
			assertEquals(5 + i, activity.getValue(normal[i], -1));
		}
		click(R.id.silent);
		release(MEDIA, 2);
		assertEquals(2, activity.getValue("mediaSilent", -1));
		click(R.id.normal);
		// Returning to normal puts the saved 5 back on both the stream and the slider, leaving the
		// silent 2 behind.
		assertEquals(5, am.getStreamVolume(STREAM_MUSIC));
		assertEquals(5, seek(MEDIA).getProgress());

		release(SYSTEM, 4);
		assertEquals(4, am.getStreamVolume(STREAM_SYSTEM));
	}

	@Test
	public void vibrateToggleFlipsTheSettingAndSavesItForTheMode() {
		row(RING).findViewById(R.id.ringvb).performClick();
		assertEquals(VIBRATE_SETTING_ON, am.getVibrateSetting(VIBRATE_TYPE_RINGER));
		assertEquals(R.drawable.vb1, drawn(row(RING).findViewById(R.id.ringvb).getBackground()));
		// The setting is saved under the key for the current mode and row: nvr here, nvn for
		// notification and svr in silent.
		assertEquals(VIBRATE_SETTING_ON, activity.getValue("nvr", -1));
		row(NOTIC).findViewById(R.id.ringvb).performClick();
		assertEquals(VIBRATE_SETTING_ON, activity.getValue("nvn", -1));

		click(R.id.silent);
		// The toggle flips whatever ringer vibrate setting silent left, here to OFF.
		row(RING).findViewById(R.id.ringvb).performClick();
		assertEquals(VIBRATE_SETTING_OFF, am.getVibrateSetting(VIBRATE_TYPE_RINGER));
		assertEquals(R.drawable.vb2, drawn(row(RING).findViewById(R.id.ringvb).getBackground()));
		assertEquals(VIBRATE_SETTING_OFF, activity.getValue("svr", -1));

		click(R.id.normal);
		// Back in normal, the saved nvr brings ringer vibrate and its icon back to ON.
		assertEquals(VIBRATE_SETTING_ON, am.getVibrateSetting(VIBRATE_TYPE_RINGER));
		assertEquals(R.drawable.vb1, drawn(row(RING).findViewById(R.id.ringvb).getBackground()));
	}

	@Test
	public void menuOpensFeedbackMailAndMoreApps() {
		Menu menu = shadowOf(activity).getOptionsMenu();
		menu.performIdentifierAction(1, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getText(R.string.feedback), shadowOf(dialog).getTitle());
		assertEquals(activity.getText(R.string.feedback_info), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Dialog button clicks reach their listener through a handler message, so the looper must
		// run before the dialog closes or the mail intent appears.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		menu.performIdentifierAction(1, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@mail.example", mail.getDataString());
		assertEquals("[Sound setting of Ladybug]Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		menu.performIdentifierAction(0, 0);
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("http://more-apps.example/", more.getDataString());
	}

	@Test
	public void followsRingerVolumeAndLinkChangesMadeElsewhere() {
		am.setRingerMode(RINGER_MODE_SILENT);
		// Robolectric sends no broadcast for the mode change, so the test sends the one the system
		// would.
		activity.sendBroadcast(new Intent(RINGER_MODE_CHANGED_ACTION));
		assertFalse(seek(RING).isEnabled());

		am.setStreamVolume(STREAM_MUSIC, 8, 0);
		activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
		assertEquals(8, seek(MEDIA).getProgress());

		// Changes made while the screen is paused must be picked up on resume.
		screen.pause();
		am.setRingerMode(RINGER_MODE_NORMAL);
		am.setStreamVolume(STREAM_RING, 3, 0);
		am.setStreamVolume(STREAM_NOTIFICATION, 5, 0);
		screen.resume();
		assertButtons(R.drawable.normal1, R.drawable.silent2, R.drawable.vibrate2);
		assertTrue(seek(RING).isEnabled());
		assertTrue("unlinked notification volume has its own slider", seek(NOTIC).isEnabled());

		screen.pause();
		am.setStreamVolume(STREAM_NOTIFICATION, 3, 0);
		screen.resume();
		assertFalse("linked notification volume follows the ring slider", seek(NOTIC).isEnabled());
		// Whatever the screen does on resume to tell linked volumes from unlinked ones must leave
		// the ring volume and ringer mode as it found them.
		assertEquals("the probe puts the ring volume back", 3, am.getStreamVolume(STREAM_RING));
		assertEquals(RINGER_MODE_NORMAL, am.getRingerMode());
	}

	View row(int position) {
		// Idle first so the ListView has laid out its rows. getChildAt matches a row position only
		// while all six rows are on screen from the top.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) activity.findViewById(R.id.mylist)).getChildAt(position);
	}

	SeekBar seek(int position) {
		return (SeekBar) row(position).findViewById(R.id.ringSeek);
	}

	void release(int position, int value) {
		SeekBar seek = seek(position);
		// setProgress from code does not reach onStopTrackingTouch, so the listener is called
		// directly, as when a finger lifts. That call is when the screen applies and saves the
		// value.
		seek.setProgress(value);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
	}

	void click(int button) {
		activity.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int drawn(Drawable drawable) {
		// The shadow records the resource id a drawable was created from, and shown icons are
		// compared by that id.
		return shadowOf(drawable).getCreatedFromResId();
	}

	void assertButtons(int normal, int silent, int vibrate) {
		assertEquals(normal, drawn(activity.findViewById(R.id.normal).getBackground()));
		assertEquals(silent, drawn(activity.findViewById(R.id.silent).getBackground()));
		assertEquals(vibrate, drawn(activity.findViewById(R.id.vibrate).getBackground()));
	}
}
