/*
 * Backs a grid of favorite ringtones whose names and raw resource ids sit in two parallel static
 * arrays indexed by grid position. Each cell offers a cross that writes status "0" for its name
 * and asks FavoritesActivity to refresh, a play icon, and a tap that opens PlayDetails. It also
 * has a menu icon that stores the cell's position, raw id and name in fields before showing the
 * shared QuickAction popup. The popup listener reads those fields, so every menu action applies to
 * the cell whose menu icon was tapped last. Playback goes through FavoritesActivity's static
 * MediaPlayer, and saveas copies the raw file to external storage, registers it with MediaStore
 * and sets a system default.
 */
package com.veltarex.hmr2015;

import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenia.Database.DBAdapter;
import com.vallenia.quickaction.ActionItem;
import com.vallenia.quickaction.QuickAction;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CustomeFavoritesGridAdapter extends BaseAdapter {
	TextView RingtonesName;
	/**
	 * Replaced by each new adapter; getCount follows this array, so ringTones needs an entry at
	 * every index that has a name.
	 */
	public static String[] ringToneNames = null;
	public static int[] ringTones = null;
	GridView GV = null;
	/**
	 * Written by the menu icon's click handler in getView and read by the popup listener; 0 until
	 * the first tap.
	 */
	private int arrayClickPosition;
	DBAdapter objDBAdapter;
	private int songRawId;
	private String ringtoneTitle;
	private static final int ID_fav = 7;
	private static final int ID_play = 6;
	private static final int ID_SET_RINGTONE = 1;
	private static final int ID_SET_ALARM = 2;
	private static final int ID_NOTIFICATION = 3;
	private static final int ID_SAVE = 4;
	private static final int ID_RATING = 5;
	QuickAction quickAction;
	ActionItem playItem;
	ActionItem favItem;
	ActionItem ringtoneItem;
	ActionItem alarmItem;
	ActionItem notificationItem;
	ActionItem saveItem;
	ActionItem ratingItem;
	FavoritesActivity favoritesActivity;

	public CustomeFavoritesGridAdapter(GridView gridView, String[] ringToneName,
			int[] ringTone, TextView ringtoneName, FavoritesActivity favoritesActivity) {
		this.favoritesActivity = favoritesActivity;
		RingtonesName = ringtoneName;
		// The status label stays hidden until a playback starts.
		RingtonesName.setVisibility(View.INVISIBLE);
		GV = gridView;
		ringToneNames = ringToneName;
		ringTones = ringTone;
		// open() also runs DBAdapter's asset-copy check before any cell can write a status.
		try {
			objDBAdapter = new DBAdapter(favoritesActivity);
			objDBAdapter.open();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		playItem = new ActionItem(ID_play, "Play Ringtone", favoritesActivity
				.getResources().getDrawable(R.drawable.ic_media_play));
		
		favItem = new ActionItem(ID_fav, "Unfavorite Ringtone", favoritesActivity.getResources()
				.getDrawable(R.drawable.cross));
		
		ringtoneItem = new ActionItem(ID_SET_RINGTONE, "Set Default Ringtone",
				favoritesActivity.getResources().getDrawable(R.drawable.ringtone));
		
		alarmItem = new ActionItem(ID_SET_ALARM, "Set Default Alarm", favoritesActivity
				.getResources().getDrawable(R.drawable.alarm_drawable));
		
		notificationItem = new ActionItem(ID_NOTIFICATION, "Set Default Notification", favoritesActivity
				.getResources().getDrawable(R.drawable.notification));
		saveItem = new ActionItem(ID_SAVE, "Save Ringtone", favoritesActivity
				.getResources().getDrawable(R.drawable.save));
		
		ratingItem = new ActionItem(ID_RATING, "Rating App", favoritesActivity
				.getResources().getDrawable(R.drawable.rating_image));

		// Items are added in this order, and the listener's cases 0 to 6 follow it: play,
		// unfavorite, ringtone, alarm, notification, save, rating.
		quickAction = new QuickAction(favoritesActivity, LinearLayout.VERTICAL);
		quickAction.addActionItem(playItem);
		quickAction.addActionItem(favItem);
		quickAction.addActionItem(ringtoneItem);
		quickAction.addActionItem(alarmItem);
		quickAction.addActionItem(notificationItem);
		quickAction.addActionItem(saveItem);
		quickAction.addActionItem(ratingItem);

		//setup the action item click listener
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
			
				switch (pos)
				{
					case 0:
							try {
							RingtonesName.setVisibility(View.VISIBLE);
							RingtonesName.setSelected(true);
							RingtonesName
									.setText(ringToneNames[arrayClickPosition]
											.toString() + " is playing.");
							Uri myUri = Uri.parse("android.resource://com.veltarex.hmr2015"
									+ "/" + ringTones[arrayClickPosition]);
							try {
								// reset returns the shared player to idle, so setDataSource is
								// accepted even while another ringtone plays; prepare is
								// synchronous, so start can follow at once.
								FavoritesActivity.mediaPlayer.reset();
								FavoritesActivity.mediaPlayer.setDataSource(favoritesActivity, myUri);
								FavoritesActivity.mediaPlayer.prepare();
								FavoritesActivity.mediaPlayer.start();

							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;
					
					case 1:
						try {
							// Status "0" drops the name from the favorites query, and refresh lets
							// the activity rebuild the grid without it.
							objDBAdapter.updateRingtoneStatus(ringToneNames[arrayClickPosition], "0");
							favoritesActivity.refresh();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
						
					// saveas expects 0 = ringtone, 1 = alarm, 2 = notification
					case 2:
						try {
							// Worked case: the alarm item sits at pos 3, so saveas receives 1 and
							// picks TYPE_ALARM.
							if(saveas(songRawId,pos - 2))
							Toast.makeText(favoritesActivity.getApplicationContext(),
									"The Song is set as Ringtone!", Toast.LENGTH_LONG).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;

					case 3:
						try {
							if(saveas(songRawId,pos - 2))
							Toast.makeText(favoritesActivity,
									"The Song is set as Alarm!",
									Toast.LENGTH_LONG).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;

					case 4:
						try {
							if(saveas(songRawId,pos - 2))
							Toast.makeText(favoritesActivity,
									"The Song is set as Notification!",
									Toast.LENGTH_LONG).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
						
					case 5:
						try {
							String path = Environment
									.getExternalStorageDirectory()
									+ "/Your Ringtones";
							File folder = new File(path);
							// mkdirs returns false when the folder already exists, so isDirectory
							// lets the copy go ahead in that case too.
							if (folder.mkdirs() || folder.isDirectory()) {
								// The file is named after the ringtone plus ".mp3", and a file
								// already there with that name is overwritten.
								String str_song_name = ringtoneTitle + ".mp3";
								CopyRAWtoSDCard(songRawId, path + File.separator
										+ str_song_name);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 6:
						try {
							// Opens the app's store page with whatever activity handles
							// ACTION_VIEW; a failure such as no handler is only logged.
							favoritesActivity
									.startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/details?id=com.veltarex.hmr2015"))); 
						} catch (Exception e) {
							e.printStackTrace();
						}
					break;
				}

			}
		});

		//setup on dismiss listener
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
				
			}
		});
	}


	protected void showToast(String msg)
	{
		Toast.makeText(favoritesActivity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Streams the raw resource to path in 1024-byte chunks until read returns no more bytes. The
	 * toast appears only after the whole copy, and finally closes both streams even when a write
	 * throws.
	 */
	private void CopyRAWtoSDCard(int id, String path) throws IOException {

		FileOutputStream out = new FileOutputStream(path);
		InputStream in = favoritesActivity.getResources().openRawResource(id);
		byte[] buff = new byte[1024];
		int read = 0;
		try {
			while ((read = in.read(buff)) > 0) {
				out.write(buff, 0, read);
			}
			Toast.makeText(favoritesActivity, "Ringtone Saved in SD Card!",
					Toast.LENGTH_SHORT).show();
		} finally {
			in.close();
			out.close();
		}
	}

	/**
	 * Returns false only when reading the resource or writing the file fails. A failure in the
	 * broadcast, MediaStore or RingtoneManager steps is logged, and the method still returns true.
	 */
	public boolean saveas(int ressound, int position) {

		InputStream fIn = favoritesActivity.getResources().openRawResource(
				ressound);
		byte[] buffer = null;
		try {
			// The buffer is sized from available() and filled by one read, so the whole resource
			// sits in memory before it is written.
			int size = fIn.available();

			buffer = new byte[size];

			fIn.read(buffer);

			fIn.close();
		} catch (IOException e) {
			return false;
		}

		String rootpath = Environment.getExternalStorageDirectory()
				.getAbsolutePath().toString();

		// The target is external storage/media/audio/ringtones/title.mp3, and the directory is
		// created when it is missing.
		String path = rootpath + "/" + "media" + "/" + "audio" + "/"
				+ "ringtones" + "/";
		String filename = ringtoneTitle + ".mp3";

		boolean exists = (new File(path)).exists();

		if (!exists) {
			new File(path).mkdirs();
		}

		FileOutputStream save;
		try {

			save = new FileOutputStream(path + filename);
			save.write(buffer);
			save.flush();
			save.close();

		} catch (FileNotFoundException e) {
			return false;

		} catch (IOException e) {
			return false;
		}

		try {
			// Asks the media scanner to index the newly written file.
			this.favoritesActivity.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
							.parse("file://" + path + filename)));

			File ringtoneFile = new File(path, filename);

			ContentValues values = new ContentValues();

			values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());

			values.put(MediaStore.MediaColumns.TITLE, "saintotitle");

			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");

			values.put(MediaStore.MediaColumns.ARTIST, "cssounds");

			// All four flags are set true, so the entry counts as ringtone, notification, alarm
			// and music whichever default is chosen below.
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);

			values.put(MediaStore.Audio.Media.IS_ALARM, true);

			values.put(MediaStore.Audio.Media.IS_MUSIC, true);

			Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile
					.getAbsolutePath());

			// Deleting any MediaStore row with the same file path first keeps repeated saves of
			// one title from piling up entries.
			this.favoritesActivity.getContentResolver().delete(
					uri,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { ringtoneFile.getAbsolutePath() });
			Uri newUri = this.favoritesActivity.getContentResolver().insert(uri, values);

			// Any other position changes no default, though the file and MediaStore entry stay in
			// place.
			if (position == 1) {
				RingtoneManager.setActualDefaultRingtoneUri(this.favoritesActivity,
						RingtoneManager.TYPE_ALARM, newUri);
			} else if (position == 2) {
				RingtoneManager.setActualDefaultRingtoneUri(this.favoritesActivity,
						RingtoneManager.TYPE_NOTIFICATION, newUri);
			} else if (position == 0) {
				RingtoneManager.setActualDefaultRingtoneUri(this.favoritesActivity,
						RingtoneManager.TYPE_RINGTONE, newUri);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public int getCount() {
		return ringToneNames.length;
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater li = LayoutInflater.from(favoritesActivity);
		// Recycled views keep their children, but every listener below is bound again so it
		// captures this call's position.
		if (convertView == null) {
			convertView = li.inflate(R.layout.child_gridview_fav, null);
		}

		ImageView play = (ImageView) convertView.findViewById(R.id.ivPlay);
		play.setVisibility(View.INVISIBLE);
		ImageView quickActionIV = (ImageView) convertView.findViewById(R.id.ivQuickAction);
		ImageView ivCross = (ImageView) convertView.findViewById(R.id.ivCross);
		TextView tv = (TextView) convertView.findViewById(R.id.tvRingtoneName);
		tv.setText(ringToneNames[position]);
		
		ivCross.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
				objDBAdapter.updateRingtoneStatus(ringToneNames[position], "0");
				favoritesActivity.refresh();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		quickActionIV.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stored because the popup listener gets no cell position of its own.
				arrayClickPosition = position;
				songRawId = ringTones[position];
				ringtoneTitle = ringToneNames[position];
				quickAction.show(v);
			}
		});

		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					RingtonesName.setVisibility(View.VISIBLE);
					RingtonesName.setSelected(true);
					RingtonesName
							.setText(ringToneNames[position]
									.toString() + " is playing.\nFor more option click on Grid.");
					Uri myUri = Uri.parse("android.resource://com.veltarex.hmr2015"
							+ "/" + ringTones[position]);
					try {
						FavoritesActivity.mediaPlayer.reset();
						FavoritesActivity.mediaPlayer.setDataSource(favoritesActivity, myUri);
						FavoritesActivity.mediaPlayer.prepare();
						FavoritesActivity.mediaPlayer.start();

					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Intent desire = new Intent();
					desire.setClass(favoritesActivity, PlayDetails.class);

					desire.putExtra("KEY_RingtoneName",
							ringToneNames[position].toString());
					desire.putExtra("KEY_RingtoneAddress",
							ringTones[position]);
					// Status "1" is sent because every cell in this grid is a favorite.
					desire.putExtra("KEY_Status", "1");
					favoritesActivity.startActivity(desire);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return convertView;
	}
	
	public void setAnimation(TextView ringtonesName) {
		// Slides the text along x from 100 to -1000 pixels over 2000 ms and restarts without end.
		Animation animToLeft = new TranslateAnimation(100, -1000, 0, 0);
		animToLeft.setDuration(2000);
		animToLeft.setRepeatMode(Animation.RESTART);
		animToLeft.setRepeatCount(Animation.INFINITE);
		Animation animToRight = new TranslateAnimation(-1000, 1000, 0, 0);
		animToRight.setDuration(25000);
		animToRight.setRepeatMode(Animation.RESTART);
		animToRight.setRepeatCount(Animation.INFINITE);
		ringtonesName.setAnimation(animToLeft);
	}

	
}
