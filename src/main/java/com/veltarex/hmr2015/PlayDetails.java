/*
 * Shows one tone's name, plays it at once, and keeps a favourite checkbox in step with the tone's
 * Status in the database. The extras give the title, the raw resource id and the starting Status.
 * Each later change of the box writes "1" or "0" for that title through DBAdapter.
 */
package com.veltarex.hmr2015;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vallenia.Database.DBAdapter;

/**
 * Plays one tone, named by the extras KEY_RingtoneName and KEY_RingtoneAddress, and marks it
 * favourite (Status "1") or not (Status "0"), starting from KEY_Status.
 */
public class PlayDetails extends Activity {
	MediaPlayer mediaPlayer;
	DBAdapter dbAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_details);
		final String ringtoneTitle = getIntent().getStringExtra("KEY_RingtoneName");
		// Without the extra the id falls back to 0, and the URI below then ends in "/0".
		int ringtoneAddress = getIntent().getIntExtra("KEY_RingtoneAddress", 0);
		try{
			dbAdapter = new DBAdapter(this);
			dbAdapter.open();
		}catch(Exception e){
			e.printStackTrace();
		}

		((TextView) findViewById(R.id.tvRingtoneName)).setText(ringtoneTitle);
		CheckBox cbFavorite = (CheckBox) findViewById(R.id.cbFavorite);
		// Only the exact string "1" checks the box; "0" or a missing extra leaves it clear. The
		// box is set before the listener is attached, so this first state is not written back to
		// the database.
		cbFavorite.setChecked("1".equals(getIntent().getStringExtra("KEY_Status")));
		cbFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The row is found by title, the same string shown in the name view, not by the
				// resource id.
				dbAdapter.updateRingtoneStatus(ringtoneTitle, isChecked ? "1" : "0");
			}
		});

		mediaPlayer = new MediaPlayer();
		try{
			// The URI names the raw resource by its numeric id within this package. prepare()
			// returns only once the player is ready, so start() can follow at once.
			mediaPlayer.setDataSource(this, Uri.parse("android.resource://com.veltarex.hmr2015/" + ringtoneAddress));
			mediaPlayer.prepare();
			mediaPlayer.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The tone stops once the screen is left.
		mediaPlayer.release();
	}
}
