/*
 * Shows every name in Dashboard.ringToneName in a grid of child_gridview cells, and a tap starts
 * PlayDetails for that position. Dashboard.ringToneName and Dashboard.ringTone are read at the
 * same index, so the two arrays must stay aligned and equally long.
 */
package com.veltarex.hmr2015;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.vallenia.Database.DBAdapter;

/**
 * Grid of all the tones of Dashboard.ringToneName; a tap opens PlayDetails with the tone's stored
 * Status.
 */
public class RingtoneActivity extends Activity {
	GridView gridView;
	DBAdapter dbAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtones_gridview);
		try{
			dbAdapter = new DBAdapter(this);
			dbAdapter.open();
		}catch(Exception e){
			e.printStackTrace();
		}
		findViewById(R.id.imgRefresh).setVisibility(View.GONE);

		gridView = (GridView) findViewById(R.id.GVRingtones);
		gridView.setAdapter(new ArrayAdapter<String>(this, R.layout.child_gridview, R.id.tvRingtoneName, Dashboard.ringToneName));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent desire = new Intent(RingtoneActivity.this, PlayDetails.class);
				desire.putExtra("KEY_RingtoneName", Dashboard.ringToneName[position]);
				desire.putExtra("KEY_RingtoneAddress", Dashboard.ringTone[position]);
				// The status is read when the tone is tapped, so a favourite change made since the
				// grid opened is seen. String.valueOf turns the stored number into the "0" or "1"
				// text that PlayDetails compares.
				desire.putExtra("KEY_Status", String.valueOf(dbAdapter.getRingtoneStatus(Dashboard.ringToneName[position])));
				startActivity(desire);
			}
		});
	}
}
