/*
 * Drives a three-button home-screen widget that reflects the phone's ringer mode. onUpdate loads
 * the appwidgetl layout and binds button1, button2 and button3 to PendingIntents that start
 * ChangeService with a buttonID extra naming the pressed button. Every broadcast reaching
 * onReceive first calls changeIcon, which reads the ringer mode from AudioManager and highlights
 * one button on all instances of this widget. No fields hold state, so each call rebuilds its
 * RemoteViews from the layout.
 */
package com.sollanix.SoundsettingofLadybug;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.RemoteViews;
import com.oblelio.R;

public class wigetLarge extends AppWidgetProvider {

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// changeIcon runs before the superclass dispatch for every broadcast, not only update
		// actions, so the icons are refreshed whatever the action.
		changeIcon(context);
		super.onReceive(context, intent);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// These views carry only click bindings, and changeIcon sets the icons separately.
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.appwidgetl);
		
		// Each button gets its own action and request code so the PendingIntents stay distinct
		Intent intent1 = new Intent(context, ChangeService.class);
		intent1.setAction("Action1");
		Bundle mBundle1 = new Bundle();
		// The extra holds the view id of the pressed button under the key buttonID.
		mBundle1.putInt("buttonID", R.id.button1);
		intent1.putExtras(mBundle1);
		// FLAG_UPDATE_CURRENT makes a matching earlier PendingIntent take this intent's extras.
		PendingIntent pending1 = PendingIntent.getService(context,
				R.id.button1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
		updateViews.setOnClickPendingIntent(R.id.button1, pending1);
		
		Intent intent2 = new Intent(context, ChangeService.class);
		intent2.setAction("Action2");
		Bundle mBundle2 = new Bundle();
		mBundle2.putInt("buttonID", R.id.button2);
		intent2.putExtras(mBundle2);
		PendingIntent pending2 = PendingIntent.getService(context,
				R.id.button2, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		updateViews.setOnClickPendingIntent(R.id.button2, pending2);
		
		Intent intent3 = new Intent(context, ChangeService.class);
		intent3.setAction("Action3");
		Bundle mBundle3 = new Bundle();
		mBundle3.putInt("buttonID", R.id.button3);
		intent3.putExtras(mBundle3);
		PendingIntent pending3 = PendingIntent.getService(context,
				R.id.button3, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
		updateViews.setOnClickPendingIntent(R.id.button3, pending3);
		
		// A full update replaces each given widget's views with these bindings, and the icon
		// choice is left to changeIcon.
		appWidgetManager.updateAppWidget(appWidgetIds, updateViews);

		Intent in = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		context.sendBroadcast(in);
	}

		public void changeIcon(Context context) {
			RemoteViews rview = new RemoteViews(context.getPackageName(),
					R.layout.appwidgetl);
			AudioManager audiomanage = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			// The ringer mode picks which button shows its highlighted drawable while the other
			// two show plain ones; in silent mode, for example, button2 gets wigetsil and button1
			// and button3 get normal2 and vibrate2.
			if (audiomanage.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				rview.setImageViewResource(R.id.button1, R.drawable.wigetnor);
				rview.setImageViewResource(R.id.button2, R.drawable.silent2);
				rview.setImageViewResource(R.id.button3, R.drawable.vibrate2);
			} else if (audiomanage.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
				System.out.println("silent");
				rview.setImageViewResource(R.id.button1, R.drawable.normal2);
				rview.setImageViewResource(R.id.button2, R.drawable.wigetsil);
				rview.setImageViewResource(R.id.button3, R.drawable.vibrate2);
			} else {
				// Any mode other than normal or silent, such as vibrate, lands here.
				System.out.println("vibrate");
				rview.setImageViewResource(R.id.button1, R.drawable.normal2);
				rview.setImageViewResource(R.id.button2, R.drawable.silent2);
				rview.setImageViewResource(R.id.button3, R.drawable.wigetvb);
			}
			// 更新全部widget
			ComponentName thisWidget = new ComponentName(context,
					wigetLarge.class);
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(context);
			// A partial update changes only the icons of every wigetLarge instance and keeps their
			// click bindings.
			appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), rview);
		}
}
