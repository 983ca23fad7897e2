/*
 * Drives the app as a person would and prints what it shows; nothing here asserts. open, icons and
 * shown also serve SettingScreenTest and WidgetTest, so every test opens the screen the way a
 * launcher does and reads widget icons by drawable name. Native graphics mode makes Robolectric
 * really render, so the saved PNG holds the drawn screen.
 */
package com.sollanix.SoundsettingofLadybug;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import com.oblelio.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Runs the app in its host: opens the launcher activity, prints its rows, saves target/screen.png,
 * then places both widgets and prints what their buttons show. Run with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Host.Audio.class, Host.Widgets.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	// Row labels in list order, matched to child i of the list.
	static final String[] ROWS = { "ring", "notification", "media", "call", "alarm", "system" };
	// Indexed by getRingerMode: silent is 0, vibrate 1 and normal 2.
	static final String[] MODES = { "silent", "vibrate", "normal" };

	@Test
	public void start() throws Exception {
		Activity activity = open().get();
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		System.out.println("ringer mode: " + MODES[am.getRingerMode()]);
		ListView rows = (ListView) activity.findViewById(R.id.mylist);
		for (int i = 0; i < rows.getChildCount(); i++) {
			SeekBar seek = (SeekBar) rows.getChildAt(i).findViewById(R.id.ringSeek);
			System.out.println(ROWS[i] + ": " + seek.getProgress() + " of " + seek.getMax());
		}
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size as laid out by setup.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative and resolves against the working directory. FileOutputStream throws
		// if the target folder is missing.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen saved as target/screen.png");

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
		int mini = widgets.createWidget(wigetmini.class, R.layout.appwidget);
		int large = widgets.createWidget(wigetLarge.class, R.layout.appwidgetl);
		// Runs the work the providers posted while being placed, before their views are read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("mini widget: " + shown(widgets.getViewFor(mini), R.id.button));
		System.out.println("large widget: " + icons(widgets.getViewFor(large)));
	}

	/** Opens the activity that the manifest names as the launcher, as a home screen would. */
	static ActivityController<? extends Activity> open() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The activity the manifest marks as MAIN and LAUNCHER.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is loaded by name, so nothing here depends on the activity class.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start, postCreate, resume and visible, and the
		// idle then runs what those steps posted.
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, launch).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** The images that the large widget's three buttons show. */
	static String icons(View large) {
		return shown(large, R.id.button1) + ", " + shown(large, R.id.button2) + ", " + shown(large, R.id.button3);
	}

	/** The name of the drawable that a widget's image button shows. */
	static String shown(View widget, int button) {
		ImageView image = (ImageView) widget.findViewById(button);
		// The drawable's source resource id becomes its entry name, such as silent1, which is what
		// the widget tests compare.
		int id = shadowOf(image.getDrawable()).getCreatedFromResId();
		return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
	}
}
