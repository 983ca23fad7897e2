/*
 * Applies a stored sound profile when a home-screen widget button starts the service. onStart
 * reads the button id from the intent extras and sets the ringer mode. It then restores the ringer
 * and notification vibrate settings through setVibrate, and the alarm, call and media volumes
 * through setOtherVolume. Each value comes from SharedPreferences, and when nothing is stored the
 * current setting is used instead. The cycling button steps from normal to silent to vibrate and
 * back to normal, swaps the widget image, and pushes that image to every wigetmini instance before
 * the service stops itself.
 */
package com.sollanix.SoundsettingofLadybug;

import java.util.List;

import android.app.ActivityManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;
import com.oblelio.R;

public class ChangeService 
extends Service
{
	/**
	 * Keys of the saved stream volumes for each profile; each key also names its own preferences
	 * file, as getValue shows.
	 */
	private final String MEDIANORMAL = "mediaNormal";
	private final String MEDIASILENT = "mediaSilent";
	private final String MEDIAVIBRATE = "mediaVibrate";
	private final String CALLNORMAL = "callNormal";
	private final String CALLSILENT = "callSilent";
	private final String CALLVIBRATE = "callVibrate";
	private final String ALARMNORMAL = "alarmNormal";
	private final String ALARMSILENT = "alarmSlient";
	private final String ALARMVIBRATE = "alarmVibrate";
	/**
	 * Keys of saved vibrate settings, passed in pairs to setVibrate: the first of each pair is for
	 * the ringer type and the second for notifications.
	 */
	private final String NVR = "nvr";
	private final String NVN = "nvn";
	private final String SVR = "svr";
	private final String SVN = "svn";
	private final String VVN = "vvn";
	private final String VVR = "vvr";
	/**
	 * Each start handles one button press and ends with stopSelf(startId), which stops the service
	 * only if no later start request has arrived meanwhile.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		// A restart by the system brings no intent, and a start without extras has no button.
		if (intent == null || intent.getExtras() == null)
		{
			stopSelf(startId);
			return;
		}
		// 获取传输过来的ID
		Bundle bundle=intent.getExtras();
		setVolume sv=new setVolume(this);
		RemoteViews rview = new RemoteViews(getPackageName(),R.layout.appwidget); //找到layout布局文件
		 //下面是实现音频切换功能，并改变图片
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Bundle.getInt returns 0 when buttonID is absent, so such an intent, like any id not
		// matched here, falls through to the final vibrate branch.
		if(bundle.getInt("buttonID")==R.id.button)
		{
			// The next profile follows the current ringer mode: normal becomes silent, silent
			// becomes vibrate, and vibrate becomes normal.
			if (am.getRingerMode()==AudioManager.RINGER_MODE_NORMAL) 
			{
				// Only the cycling button changes the widget image; the other buttons leave it as it
				// is.
				rview.setImageViewResource(R.id.button, R.drawable.silent1); //设置图片
				// The ringer mode is set first, and the defaults passed to getValue are read after
				// that change, so a missing key keeps whatever value the new mode left in place.
				am.setRingerMode(AudioManager.RINGER_MODE_SILENT); //setRingerMode为设置手机状态，一共有三种声音、静音、震动的切换
				setVibrate(SVR, SVN, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER), am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
				setOtherVolume(2, am);
			}
			else if (am.getRingerMode()==AudioManager.RINGER_MODE_SILENT) 
			{
				rview.setImageViewResource(R.id.button, R.drawable.vibrate1); //设置图片
				am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				//getValue(String, int) key-value存储；如果存在key则调出这个key存储的value值；如果不存在key则返回int
				sv.setMediaAudio(getValue(MEDIAVIBRATE, am.getStreamVolume(AudioManager.STREAM_MUSIC))); 
				sv.setAlarmAudio(getValue(ALARMVIBRATE, am.getStreamVolume(AudioManager.STREAM_ALARM)));  
				sv.setCallAudio(getValue(CALLVIBRATE, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
				setVibrate(VVR, VVN, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER), am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
				setOtherVolume(3, am);
			}
			//如果第一个if和第二个if都不符合的话，就是VIBRATE模式，切换到NORMAL模式时
			//先将场景还原为原来NORMAL模式下设定的值
			//其他情景变相同
			else 
			{
				rview.setImageViewResource(R.id.button, R.drawable.normal1); //设置图片
				am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				sv.setMediaAudio(getValue(MEDIANORMAL, am.getStreamVolume(AudioManager.STREAM_MUSIC)));  
				sv.setAlarmAudio(getValue(ALARMNORMAL, am.getStreamVolume(AudioManager.STREAM_ALARM)));
				sv.setCallAudio(getValue(CALLNORMAL, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
				setVibrate(NVR, NVN, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER), am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
				setOtherVolume(1, am);
			}
		}
		else if(bundle.getInt("buttonID")==R.id.button1)
		{
			// The fixed buttons apply their profile directly, whatever the current ringer mode is.
			am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			setVibrate(NVR, NVN, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER), am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
			setOtherVolume(1, am);
		}
		else if(bundle.getInt("buttonID")==R.id.button2)
		{
			am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			setVibrate(SVR, SVN, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER), am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
			setOtherVolume(2, am);
		}
		else
		{
			am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			setVibrate(VVR, VVN, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER), am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
			setOtherVolume(3, am);
		}
		
		// A partial update of every widget instance of this provider: the click binding stays.
		ComponentName me=new ComponentName(this,wigetmini.class); //实例化一个组件
		AppWidgetManager manager= AppWidgetManager.getInstance(this);
		// getAppWidgetIds returns the ids of all placed instances; with none placed the array is
		// empty and no widget changes.
		manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(me), rview); //更新appwidget情况
		super.onStart(intent, startId); //startId：代表这是第几次请求。
		stopSelf(startId);
		
		
	}
	
	Runnable run = new Runnable() { //测试activity：每秒打印一次前台Activity的类名，共101次
		@Override
		public void run() {
			int count = 0;
			boolean flag = true;
			while (flag) {
				if (count == 100) {
					flag = false;
				}
				count++;
				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
				ActivityManager.RunningTaskInfo ti = rti.get(0);
				ComponentName cn = ti.topActivity;
				System.out.println(cn.getClassName());
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	@Override
	public IBinder onBind(Intent intent) //不支持绑定
	{
		return null;
	}
	
	/**
	 * The name serves as both the preferences file and the key inside it. The default, which
	 * callers take from the current system setting, is returned when the key is absent, so an
	 * unsaved profile leaves that setting unchanged. The value is also printed to standard output.
	 */
	public  int getValue(String name,int defaultValue) {
		SharedPreferences sharedata = getSharedPreferences(name, MODE_PRIVATE);
		int num = sharedata.getInt(name,defaultValue);
		System.out.println(name+""+num);
		return num;
	}
	
	/**
	 * Reads the ringer and notification vibrate settings under the two keys, falling back to
	 * RValue and NValue, and applies both through AudioManager.
	 */
	private void setVibrate(String RKey, String NKey, int RValue, int
	NValue) {
	int RKeyValue = getValue(RKey, RValue);
	int NKeyValue = getValue(NKey, NValue);
	AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, RKeyValue);
	am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, NKeyValue);
	}
	/**
	 * A type of 1 restores the normal keys, 2 the silent keys, and any other value the vibrate
	 * keys; each stream falls back to its current volume read from am.
	 */
	private void setOtherVolume(int type, AudioManager am)
	{
	setVolume setVl = new setVolume(this);
	if (type == 1)
	{
	setVl.setAlarmAudio(getValue(ALARMNORMAL,
	am.getStreamVolume(AudioManager.STREAM_ALARM)));
	setVl.setCallAudio(getValue(CALLNORMAL,
	am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
	setVl.setMediaAudio(getValue(MEDIANORMAL,
	am.getStreamVolume(AudioManager.STREAM_MUSIC)));
	}
	else if (type == 2)
	{
	setVl.setAlarmAudio(getValue(ALARMSILENT,
	am.getStreamVolume(AudioManager.STREAM_ALARM)));
	setVl.setCallAudio(getValue(CALLSILENT,
	am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
	setVl.setMediaAudio(getValue(MEDIASILENT,
	am.getStreamVolume(AudioManager.STREAM_MUSIC)));
	}
	else {
	setVl.setAlarmAudio(getValue(ALARMVIBRATE,
	am.getStreamVolume(AudioManager.STREAM_ALARM)));
	setVl.setCallAudio(getValue(CALLVIBRATE,
	am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
	setVl.setMediaAudio(getValue(MEDIAVIBRATE,
	am.getStreamVolume(AudioManager.STREAM_MUSIC)));
	}
}
	
	
	
}
