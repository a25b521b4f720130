/*
 * Lists, in a grid, the name of each row that getRingtonesList returns, and hides the refresh
 * image that the shared grid layout carries. Names and links are copied into two parallel arrays
 * for CustomeRecomendedGridAdapter.
 */
package com.veltarex.hmr2015;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.vallenia.Database.DBAdapter;

/**
 * Grid of the rows of the Ringtones table; a tap opens the row's Link.
 */
public class RecomendedActivity extends Activity {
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

		Cursor cur = dbAdapter.getRingtonesList();
		String[] names = new String[cur.getCount()];
		String[] links = new String[cur.getCount()];
		// Index i of both arrays is filled from the same cursor row, so a cell's name and link
		// stay paired.
		for(int i=0; i<cur.getCount(); i++){
			cur.moveToPosition(i);
			names[i] = cur.getString(0); //RingtoneName
			links[i] = cur.getString(1); //Link
		}
		gridView = (GridView) findViewById(R.id.GVRingtones);
		gridView.setAdapter(new CustomeRecomendedGridAdapter(getLayoutInflater(), names, links));
	}
}
