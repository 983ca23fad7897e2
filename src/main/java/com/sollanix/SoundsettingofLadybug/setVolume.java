/*
 * Wraps AudioManager.setStreamVolume with one setter per stream; the constructor fetches the audio
 * service once from the given context.
 */
package com.sollanix.SoundsettingofLadybug;

import android.content.Context;
import android.media.AudioManager;

public class setVolume
{


	AudioManager am;
	Context context;
    public setVolume(Context context) {																																		
      this.context = context;
      am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
}





	/**
	 * Each setter passes 0 as flags, so the change shows no volume UI and plays no sound.
	 */
	public void setSystemAudio(int volume) {
		am.setStreamVolume(AudioManager.STREAM_SYSTEM, volume,
				0);
	}
	public void setRingAudio(int volume) {
		am.setStreamVolume(AudioManager.STREAM_RING, volume, 0);
	}
	public void setCallAudio(int volume) {
		am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
	}
	public void setMediaAudio(int volume) {
		am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}
	public void setAlarmAudio(int volume) {
		am.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
	}
	public void setNotifyAudio(int volume) {
		am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volume, 0);
	}



}
