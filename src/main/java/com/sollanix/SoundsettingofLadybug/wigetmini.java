/*
 * Drives a one-button widget whose icon shows the ringer mode. onUpdate binds the single button to
 * a PendingIntent that starts ChangeService with the button's id in a buttonID extra, then pushes
 * that binding to the given widget ids. Every broadcast reaching onReceive first calls changeIcon,
 * which reads AudioManager's ringer mode and swaps the button image on all wigetmini instances.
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

/**
 * Implementation of App Widget functionality.
 */
public class wigetmini extends AppWidgetProvider {

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// This runs before the superclass dispatch on every broadcast, so the icon is refreshed
		// whatever the action.
		changeIcon(context);
		super.onReceive(context, intent);
		
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.appwidget);  
		
		// The request code R.id.button keeps this PendingIntent apart from the large widget's
		// three, whose intents also differ by action.
		Intent intent = new Intent(context, ChangeService.class);    
		Bundle mBundle = new Bundle();
		mBundle.putInt("buttonID", R.id.button);
		intent.putExtras(mBundle);
		PendingIntent pending = PendingIntent.getService(
				context, R.id.button, intent, PendingIntent.FLAG_UPDATE_CURRENT);  
		updateViews.setOnClickPendingIntent(R.id.button, pending); 
		
		// This broadcast goes out before updateAppWidget below, so the click binding is pushed
		// after it is sent.
		Intent in = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		context.sendBroadcast(in);
		
		appWidgetManager.updateAppWidget(appWidgetIds, updateViews);
	}
	
	public void changeIcon(Context context){//修改widget图标
		RemoteViews rview = new RemoteViews(context.getPackageName(), R.layout.appwidget);  
		AudioManager audiomanage = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE); 
		// Normal mode shows wigetnor and silent mode shows wigetsil; any other mode, such as
		// vibrate, falls through to wigetvb.
		if (audiomanage.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {  
			rview.setImageViewResource(R.id.button, R.drawable.wigetnor);
		} else if (audiomanage.getRingerMode() == AudioManager.RINGER_MODE_SILENT) { 
			rview.setImageViewResource(R.id.button, R.drawable.wigetsil);
		} else {  
			rview.setImageViewResource(R.id.button, R.drawable.wigetvb);
		} 
		// 更新全部widget
		ComponentName thisWidget = new ComponentName(context,
		    wigetmini.class);
		AppWidgetManager appWidgetManager = AppWidgetManager
		    .getInstance(context);
		// Applies to every wigetmini instance at once, and keeps their click bindings.
		appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), rview);
	}
	
}
