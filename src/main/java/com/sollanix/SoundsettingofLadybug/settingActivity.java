/*
 * Switches the phone's ringer mode between normal, silent and vibrate, and shows six volume rows
 * for ring, notification, media, call, alarm and system in a list. The field mode mirrors the
 * ringer mode as 1, 2 or 3 and picks which per-mode preference keys the adapter reads and the
 * handlers write. Media, call and alarm volumes and the ringer and notification vibrate settings
 * are therefore remembered separately for each mode. The mode buttons, the broadcast receiver and
 * onResume update mode and then call notifyDataSetChanged, and getView rebuilds every row from
 * AudioManager and the stored values. Seek bar releases and vibrate toggles push changes to the
 * system and, for the keyed streams, save them.
 */
package com.sollanix.SoundsettingofLadybug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;

import com.flurry.android.FlurryAgent;
import com.oblelio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.adlayout.ad.AdLayout;
import net.adlayout.ad.AdLayoutListener;
import net.adlayout.ad.manager.AdManager;

public class settingActivity extends Activity implements View.OnClickListener {
	MyAdapter adapter;
	List<Map<String, Object>> list;
	Button normal;
	Button silent;
	Button vibrate;

	/**
	 * Maximum volume steps read in onCreate: MEDIACOUNT for music, CALLCOUNT for voice call, and
	 * OTHER for alarm, which also caps the ring, notification and system rows.
	 */
	int CALLCOUNT, MEDIACOUNT, OTHER;

	/**
	 * 1 is normal, 2 silent and 3 vibrate, matching the ringer mode; it starts at 1 until onResume
	 * reads the real mode.
	 */
	int mode = 1;
	/**
	 * True when notification volume moves with ring volume, as found by getSame; when true,
	 * getView disables the notification slider.
	 */
	boolean same;

	/**
	 * Row positions in the list, also used as case labels in getView and the seek bar listener;
	 * getList creates exactly six rows, so these cover 0 to 5.
	 */
	final int RING = 0;
	final int NOTIC = 1;
	final int MEDIA = 2;
	final int CALL = 3;
	final int ALARM = 4;
	final int SYSTEM = 5;

	/**
	 * Keys for media volume saved per ringer mode; each key is also the name of its own
	 * preferences file (see getValue).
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
	 * Keys for the stored ringer and notification vibrate settings; the code uses NVR/NVN in mode
	 * 1, SVR/SVN in mode 2 and VVR/VVN in mode 3.
	 */
	private final String NVR = "nvr";
	private final String NVN = "nvn";
	private final String SVR = "svr";
	private final String SVN = "svn";
	private final String VVN = "vvn";
	private final String VVR = "vvr";

	private ListView ls;
	private AdLayout mAdView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 opens the feedback dialog and id 0 opens the more-apps page;
		// onOptionsItemSelected tells them apart only by these ids.
		menu.add(0, 1, 0, R.string.feedback).setIcon(R.drawable.fb);
		menu.add(0, 0, 0, R.string.more).setIcon(R.drawable.more);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Any id other than 0 falls through to feedback, so only the two items added in
		// onCreateOptionsMenu are expected here.
		if (item.getItemId() == 0) {

			Uri uri = Uri.parse("http://more-apps.example/");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);

			startActivity(it);
		} else {
			feedback();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylistview);
		// The listener callbacks do nothing; the ad view is released in onDestroy.
		mAdView = (AdLayout) findViewById(R.id.adlayout);
		mAdView.setAdLayoutListener(new AdLayoutListener() {
			@Override
			public void onReceiveAd(int adNo) {
			}
			public void onFailedToReceiveAd(int adNo) {
			}
			public void onClickAd(int adNo) {
			}
		});

		ls = (ListView) findViewById(R.id.mylist);

		this.normal = (Button) findViewById(R.id.normal);
		this.silent = (Button) findViewById(R.id.silent);
		this.vibrate = (Button) findViewById(R.id.vibrate);

		// getList must run before the adapter is set, because getCount reads list.size().
		getList();

		// getSame may briefly move the ring volume to test the link, and this happens before any
		// row is drawn.
		same = getSame();

		AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

		this.adapter = new MyAdapter();
		this.ls.setAdapter(this.adapter);

		// 音量最大値を取得
		this.MEDIACOUNT = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// getView reads these maxima when the rows are first laid out, and that layout happens
		// only after onCreate returns.
		this.CALLCOUNT = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		this.OTHER = am.getStreamMaxVolume(AudioManager.STREAM_ALARM);

		// One receiver handles both volume changes and ringer mode changes, so a change made
		// outside the app resyncs mode and redraws the rows; onDestroy unregisters it.
		this.registerReceiver(mAudioReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
		this.registerReceiver(mAudioReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
		this.normal.setOnClickListener(this);
		this.silent.setOnClickListener(this);
		this.vibrate.setOnClickListener(this);
	}

	      @Override
    protected void onDestroy() {
        super.onDestroy();
        // A single unregister covers both registrations, because both used the same receiver
        // object.
        this.unregisterReceiver(this.mAudioReceiver);
        if(mAdView != null){
        	mAdView.onDestroy();
        }
		AdManager.onDestroy();
    }
	@Override
	protected void onResume() {
		AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// The ringer mode is read again on every resume because it may have changed while the
		// screen was hidden; the selected button gets its "1" drawable and the other two their "2"
		// drawable.
		if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			this.mode = 1;
			this.normal.setBackgroundResource(R.drawable.normal1);
			this.silent.setBackgroundResource(R.drawable.silent2);
			this.vibrate.setBackgroundResource(R.drawable.vibrate2);
		} else if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			this.mode = 2;
			this.silent.setBackgroundResource(R.drawable.silent1);
			this.vibrate.setBackgroundResource(R.drawable.vibrate2);
			this.normal.setBackgroundResource(R.drawable.normal2);
		} else {
			this.vibrate.setBackgroundResource(R.drawable.vibrate1);
			this.normal.setBackgroundResource(R.drawable.normal2);
			this.silent.setBackgroundResource(R.drawable.silent2);
			this.mode = 3;
		}
		// same is recomputed before notifyDataSetChanged so that getView sees the current link
		// state.
		same = getSame();
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Adds six entries, which gives the list its six rows; the adapter never reads the map
	 * contents and finds the row views itself.
	 */
	private void getList() {
		this.list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = RING; i < 6; i++) {
			map.put("ring", R.id.ring);
			map.put("seek", R.id.ringSeek);
			map.put("ring2", R.id.ringvb);
			this.list.add(map);
		}
	}

	/**
	 * Each row holds a button whose background marks the stream, a vibrate toggle and a volume
	 * seek bar, all set up from the current mode.
	 */
	class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			// Every item id is 0; nothing in this activity uses item ids.
			return 0L;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final AudioManager am = (AudioManager) settingActivity.this.getSystemService(Context.AUDIO_SERVICE);
			mInflater = LayoutInflater.from(settingActivity.this);
			// A new row is inflated on every call and convertView is ignored, so each
			// notifyDataSetChanged rebuilds every row and its listeners from the current mode and
			// system state.
			convertView = mInflater.inflate(R.layout.main, null);
			final ViewHolder holder = new ViewHolder();
			holder.ring = (Button) convertView.findViewById(R.id.ring);
			holder.ring2 = (Button) convertView.findViewById(R.id.ringvb);
			holder.seek = (SeekBar) convertView.findViewById(R.id.ringSeek);

			// Only the ring and notification rows show the vibrate toggle, since only those two
			// streams have vibrate settings here.
			if (position == RING || position == NOTIC) {
				holder.ring2.setVisibility(View.VISIBLE);
			} else {
				holder.ring2.setVisibility(View.GONE);
			}

			// 各audio設定の最大値をセット
			if (position == MEDIA) {
				holder.seek.setMax(MEDIACOUNT);
			} else if (position == CALL) {
				holder.seek.setMax(CALLCOUNT);
			} else {
				// Ring, notification, alarm and system rows all use OTHER; for example, position 5
				// (SYSTEM) lands here.
				holder.seek.setMax(OTHER);
			}

			// In vibrate mode both buttons of every row are disabled, so the vibrate toggle cannot
			// be pressed.
			if (mode == 3) {
				holder.ring.setEnabled(false);
				holder.ring2.setEnabled(false);
			}

			switch (position) {
			case RING:
				int vibrate;
				if (mode == 1) {
					// The value stored for this mode wins; the live system setting is used only
					// when nothing has been saved under the key yet.
					vibrate = getValue(NVR, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
				} else if (mode == 2) {
					vibrate = getValue(SVR, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
					// In silent and vibrate mode the ring slider is disabled but still shows the
					// ring stream volume.
					holder.seek.setEnabled(false);
				} else {
					holder.seek.setEnabled(false);
					vibrate = getValue(VVR, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
				}
				holder.seek.setProgress(am.getStreamVolume(AudioManager.STREAM_RING));
				holder.ring.setBackgroundResource(R.drawable.ringer);
				// Only OFF and ON pick a drawable; any other vibrate value keeps the layout's own
				// background.
				if (vibrate == AudioManager.VIBRATE_SETTING_OFF) {
					holder.ring2.setBackgroundResource(R.drawable.vb2);
				} else if (vibrate == AudioManager.VIBRATE_SETTING_ON) {
					holder.ring2.setBackgroundResource(R.drawable.vb1);
				}

				holder.seek.setThumb(getResources().getDrawable(R.drawable.con_ringer));

				break;

			case NOTIC:
				int vb;
				if (position == NOTIC) {
					// When notification follows ring it cannot be set on its own, so its slider is
					// disabled; silent and vibrate modes disable it below anyway.
					if (same) {
						holder.seek.setEnabled(false);
					}
				}
				holder.ring.setBackgroundResource(R.drawable.noti);
				holder.seek.setProgress(am.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
				if (mode == 1) {
					vb = getValue(NVN, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
				} else if (mode == 2) {
					vb = getValue(SVN, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
					holder.seek.setEnabled(false);
				} else {
					vb = getValue(VVN, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
					holder.seek.setEnabled(false);
				}
				if (vb == AudioManager.VIBRATE_SETTING_OFF) {
					holder.ring2.setBackgroundResource(R.drawable.vb2);
				} else if (vb == AudioManager.VIBRATE_SETTING_ON) {
					holder.ring2.setBackgroundResource(R.drawable.vb1);
				}
				holder.seek.setThumb(getResources().getDrawable(R.drawable.con_noti));

				break;

			case MEDIA:
				if (mode == 1) {
					// The value saved for the current mode wins over the live stream volume, so
					// each mode keeps its own slider position for media, call and alarm.
					holder.seek.setProgress(getValue(MEDIANORMAL, am.getStreamVolume(AudioManager.STREAM_MUSIC)));
				} else if (mode == 2) {
					holder.seek.setProgress(getValue(MEDIASILENT, am.getStreamVolume(AudioManager.STREAM_MUSIC)));
				} else {
					holder.seek.setProgress(getValue(MEDIAVIBRATE, am.getStreamVolume(AudioManager.STREAM_MUSIC)));
				}
				holder.ring.setBackgroundResource(R.drawable.media);
				holder.seek.setThumb(getResources().getDrawable(R.drawable.con_media));

				break;

			case CALL:
				if (mode == 1) {
					holder.seek.setProgress(getValue(CALLNORMAL, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
				} else if (mode == 2) {
					holder.seek.setProgress(getValue(CALLSILENT, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
				} else {
					holder.seek.setProgress(getValue(CALLVIBRATE, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
				}

				holder.ring.setBackgroundResource(R.drawable.call);

				holder.seek.setThumb(getResources().getDrawable(R.drawable.con_call));

				break;

			case ALARM:
				if (mode == 1) {
					holder.seek.setProgress(getValue(ALARMNORMAL, am.getStreamVolume(AudioManager.STREAM_ALARM)));
				} else if (mode == 2) {
					holder.seek.setProgress(getValue(ALARMSILENT, am.getStreamVolume(AudioManager.STREAM_ALARM)));
				} else {
					holder.seek.setProgress(getValue(ALARMVIBRATE, am.getStreamVolume(AudioManager.STREAM_ALARM)));
				}

				holder.ring.setBackgroundResource(R.drawable.alarm);

				holder.seek.setThumb(getResources().getDrawable(R.drawable.con_alarm));

				break;

			case SYSTEM:
				// The system row always shows the live volume; nothing is stored per mode for it.
				holder.seek.setProgress(am.getStreamVolume(AudioManager.STREAM_SYSTEM));
				holder.ring.setBackgroundResource(R.drawable.sys);
				if (mode == 2 || mode == 3) {
					holder.seek.setEnabled(false);
				}
				holder.seek.setThumb(getResources().getDrawable(R.drawable.con_sys));

				break;

			}
			// Reads the live system vibrate setting, flips it between OFF and ON, updates the
			// drawable and stores the result under the current mode's key so that setVibrate can
			// restore it later.
			holder.ring2.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is final and captured by the listener, so each row knows its
					// stream; every position other than NOTIC toggles the ringer setting, but only
					// rows 0 and 1 show the toggle.
					if (position == NOTIC) {
						if (am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) == AudioManager.VIBRATE_SETTING_OFF) { // もし0なら

							am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON); // １を設定
							holder.ring2.setBackgroundResource(R.drawable.vb1);
							if (mode == 1) {

								putValue(NVN, AudioManager.VIBRATE_SETTING_ON);
							} else if (mode == 2) {

								putValue(SVN, AudioManager.VIBRATE_SETTING_ON);
							} else {

								putValue(VVN, AudioManager.VIBRATE_SETTING_ON);
							}

						} else {

							am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF); // なら０を設定
							holder.ring2.setBackgroundResource(R.drawable.vb2);
							if (mode == 1) {
								putValue(NVN, AudioManager.VIBRATE_SETTING_OFF);
							} else if (mode == 2) {
								putValue(SVN, AudioManager.VIBRATE_SETTING_OFF);
							} else {
								putValue(VVN, AudioManager.VIBRATE_SETTING_ON);
							}
						}
					} else {

						if (am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_OFF) { // もし0なら

							am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON); // １を設定
							holder.ring2.setBackgroundResource(R.drawable.vb1);
							if (mode == 1) {

								putValue(NVR, AudioManager.VIBRATE_SETTING_ON);
							} else if (mode == 2) {

								putValue(SVR, AudioManager.VIBRATE_SETTING_ON);
							} else {

								putValue(VVR, AudioManager.VIBRATE_SETTING_ON);
							}

						} else {

							am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF); // なら０を設定
							holder.ring2.setBackgroundResource(R.drawable.vb2);
							if (mode == 1) {

								putValue(NVR, AudioManager.VIBRATE_SETTING_OFF);
							} else if (mode == 2) {

								putValue(SVR, AudioManager.VIBRATE_SETTING_OFF);
							} else {

								putValue(VVR, AudioManager.VIBRATE_SETTING_ON);
							}

						}
					}
				}

			});

			// Only onStopTrackingTouch acts, so a volume is applied once when the finger lifts,
			// not on each progress step.
			holder.seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				}

				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				public void onStopTrackingTouch(SeekBar seekBar) {
					// A setVolume bound to this activity receives the slider position for this
					// row's stream.
					setVolume setVl = new setVolume(settingActivity.this);
					switch (position) {
					case RING:
						// Moving the ring slider first puts the ringer back to normal and then
						// tests again whether notification follows ring; the field mode is left
						// for mAudioReceiver to update when the ringer change broadcast arrives.
						if (am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
							am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
							same = getSame();
						}
						setVl.setRingAudio(holder.seek.getProgress());
						break;
					case NOTIC:
						// Notification, ring and system volumes are applied but not saved per
						// mode.
						setVl.setNotifyAudio(holder.seek.getProgress());
						break;
					case MEDIA:
						setVl.setMediaAudio(holder.seek.getProgress());
						// Media, call and alarm are saved under the current mode's key, so
						// setOtherVolume restores them when that mode is chosen again.
						if (mode == 1) {
							putValue(MEDIANORMAL, holder.seek.getProgress());
						} else if (mode == 2) {
							putValue(MEDIASILENT, holder.seek.getProgress());
						} else {
							putValue(MEDIAVIBRATE, holder.seek.getProgress());
						}
						break;
					case CALL:
						setVl.setCallAudio(holder.seek.getProgress());
						if (mode == 1) {
							putValue(CALLNORMAL, holder.seek.getProgress());
						} else if (mode == 2) {
							putValue(CALLSILENT, holder.seek.getProgress());
						} else {
							putValue(CALLVIBRATE, holder.seek.getProgress());
						}
						break;
					case ALARM:
						setVl.setAlarmAudio(holder.seek.getProgress());

						if (mode == 1) {
							putValue(ALARMNORMAL, holder.seek.getProgress());
						} else if (mode == 2) {
							putValue(ALARMSILENT, holder.seek.getProgress());
						} else {
							putValue(ALARMVIBRATE, holder.seek.getProgress());
						}
						break;
					case SYSTEM:
						setVl.setSystemAudio(holder.seek.getProgress());
						break;
					}
				}
			});

			return convertView;
		}

		/**
		 * Holds one row's three views for the listeners; getView makes a new one on every call.
		 */
		class ViewHolder {
			Button ring;
			Button ring2;
			SeekBar seek;
		}
	}

	/**
	 * Handles the three mode buttons. Normal restores the saved volumes before it switches the
	 * ringer, while silent and vibrate switch first and restore afterward. Each case then marks
	 * its button, reruns getSame, sets mode, redraws the rows and applies the vibrate settings
	 * saved for that mode.
	 */
	public void onClick(View v) {
		AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		switch (v.getId()) {
		case R.id.normal:
			setOtherVolume(1, am);
			am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

			this.normal.setBackgroundResource(R.drawable.normal1);
			this.vibrate.setBackgroundResource(R.drawable.vibrate2);
			this.silent.setBackgroundResource(R.drawable.silent2);
			// Runs after setRingerMode, so it sees normal mode and may nudge the ring volume; in
			// the silent and vibrate cases below it returns true at once.
			same = getSame();

			// mode is set before notifyDataSetChanged so the redrawn rows read the keys for the
			// new mode.
			mode = 1;
			adapter.notifyDataSetChanged();
			setVibrate(NVR, NVN, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER), am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
			break;

		case R.id.silent:
			am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			this.normal.setBackgroundResource(R.drawable.normal2);
			this.vibrate.setBackgroundResource(R.drawable.vibrate2);
			this.silent.setBackgroundResource(R.drawable.silent1);
			same = getSame();
			mode = 2;
			adapter.notifyDataSetChanged();
			setOtherVolume(2, am);
			setVibrate(SVR, SVN, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER), am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
			break;

		case R.id.vibrate:
			am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			this.normal.setBackgroundResource(R.drawable.normal2);
			this.vibrate.setBackgroundResource(R.drawable.vibrate1);
			this.silent.setBackgroundResource(R.drawable.silent2);
			same = getSame();
			mode = 3;

			adapter.notifyDataSetChanged();

			setOtherVolume(3, am);
			// For vibrate mode the defaults are ON instead of the live settings, so both vibrate
			// settings turn on unless OFF has been saved under VVR or VVN.
			setVibrate(VVR, VVN, AudioManager.VIBRATE_SETTING_ON, AudioManager.VIBRATE_SETTING_ON);
			break;
		}
	}

	/**
	 * Each key has its own preferences file of the same name. Returns defaultValue when nothing has been
	 * stored for that key yet, so a mode first shows the current system value.
	 */
	public int getValue(String filename, int defaultValue) {
		SharedPreferences settings = getSharedPreferences(filename, MODE_PRIVATE);
		return settings.getInt(filename, defaultValue);
	}

	/**
	 * Writes to the file named after the key, matching getValue; commit writes synchronously, and
	 * its boolean result is not checked.
	 */
	public void putValue(String filename, int data) {
		SharedPreferences settings = getSharedPreferences(filename, MODE_PRIVATE);
		settings.edit().putInt(filename, data).commit();
	}

	/**
	 * Applies one mode's saved ringer and notification vibrate settings to the system; each
	 * default is used only for a key never saved. For example, in normal mode with nothing stored,
	 * the live settings are read and written back unchanged.
	 */
	private void setVibrate(String valueRing, String valueNoti, int defaultRing, int defaultNoti) {
		int ring = getValue(valueRing, defaultRing);
		int noti = getValue(valueNoti, defaultNoti);
		AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, ring);
		am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, noti);
	}

	/**
	 * Reports whether notification volume follows ring volume. In silent or vibrate ringer
	 * mode it simply returns true; otherwise it nudges ring volume one step and checks whether
	 * notification moved with it.
	 */
	public boolean getSame() {
		AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = am.getRingerMode();
		boolean linked = false;
		if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
			linked = true;
		} else {
			int ring = am.getStreamVolume(AudioManager.STREAM_RING);
			int noti = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
			// Unequal volumes return false at once; equal volumes alone do not prove a link, so
			// the ring volume is moved one step and both are read again.
			if (noti == ring) {

				// At the maximum the ring volume cannot rise, so it is lowered and raised back;
				// otherwise it is raised and lowered back. Example: ring and notification both at
				// 7 of max 7, ring drops to 6, and if notification now reads 6 they are linked.
				if (ring != am.getStreamMaxVolume(AudioManager.STREAM_RING)) {
					am.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_RAISE, 0);
					ring = am.getStreamVolume(AudioManager.STREAM_RING);
					noti = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
					am.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_LOWER, 0);
				} else {
					am.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_LOWER, 0);
					ring = am.getStreamVolume(AudioManager.STREAM_RING);
					noti = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
					am.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_RAISE, 0);
				}
				// Restores the ringer mode read at the start, in case the volume steps changed it.
				am.setRingerMode(ringerMode);

				// ring and noti hold the readings taken in the middle of the nudge, before the
				// step was undone.
				if (noti == ring) {
					linked = true;
				}

			}
		}
		return linked;
	}

	private void feedback() {
		// The send button opens the mail composer through feedbackSend; the close button only
		// dismisses the dialog.
		new AlertDialog.Builder(this).setTitle(getText(R.string.feedback)).setMessage(getText(R.string.feedback_info)).setPositiveButton(getText(R.string.feedback_send), new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog, int which) {
		feedbackSend();
	}
}).setNegativeButton(getText(R.string.feedback_close), new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog, int whichButton) {

	}
}).show();
	}

	private void feedbackSend() {
		// ACTION_SENDTO with a mailto URI offers only apps that handle that scheme.
		Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
		Uri uri = Uri.parse("mailto:support@mail.example");
		intent.setData(uri);
		intent.putExtra(Intent.EXTRA_SUBJECT, "[Sound setting of Ladybug]Support");
		startActivity(intent);
	}

	/**
	 * The mode parameter hides the field, which lets callers restore a mode's volumes before or
	 * after the field changes. Each stream gets the value saved for that mode or, if none was
	 * saved, its own current volume, which leaves it unchanged.
	 */
	private void setOtherVolume(int mode, AudioManager am) {

		setVolume setVl = new setVolume(this);
		if (mode == 1) {
			setVl.setAlarmAudio(getValue(ALARMNORMAL, am.getStreamVolume(AudioManager.STREAM_ALARM)));
			setVl.setCallAudio(getValue(CALLNORMAL, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
			setVl.setMediaAudio(getValue(MEDIANORMAL, am.getStreamVolume(AudioManager.STREAM_MUSIC)));
		} else if (mode == 2) {
			setVl.setAlarmAudio(getValue(ALARMSILENT, am.getStreamVolume(AudioManager.STREAM_ALARM)));
			setVl.setCallAudio(getValue(CALLSILENT, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
			setVl.setMediaAudio(getValue(MEDIASILENT, am.getStreamVolume(AudioManager.STREAM_MUSIC)));
		} else {
			setVl.setAlarmAudio(getValue(ALARMVIBRATE, am.getStreamVolume(AudioManager.STREAM_ALARM)));
			setVl.setCallAudio(getValue(CALLVIBRATE, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
			setVl.setMediaAudio(getValue(MEDIAVIBRATE, am.getStreamVolume(AudioManager.STREAM_MUSIC)));
		}
	}

	/**
	 * Fires for volume and ringer mode changes, including those this activity makes itself; it
	 * only works out mode again and redraws the rows, leaving same and the mode buttons as they
	 * were.
	 */
	private BroadcastReceiver mAudioReceiver = new BroadcastReceiver() {

	      @Override
	      public void onReceive(Context context, Intent intent) {
	    	  AudioManager am = (AudioManager) settingActivity.this.getSystemService(Context.AUDIO_SERVICE);    	  
	    			  
	    		  if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
	    			  mode = 1;					

	    	        } else if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
	    				mode = 2;
	    			} else {
	    				mode = 3;
	    				}
	          adapter.notifyDataSetChanged();
	           }
	};

	@Override
	public void onStart(){
		super.onStart();
		// The analytics session runs from onStart to onStop, where onEndSession closes it.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onStop(){
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
