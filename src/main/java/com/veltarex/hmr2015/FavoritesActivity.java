/*
 * Shows the ringtones marked as favorites in a grid. Rows with status "1" are read into parallel
 * arrays of names and raw resource ids, which go to CustomeFavoritesGridAdapter along with the
 * grid and the name label. When no rows match, the grid is hidden and the label shows a message. A
 * static MediaPlayer is paused on pause, started on resume and released on finish or back.
 */
package com.veltarex.hmr2015;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenia.Database.DBAdapter;
import com.startapp.android.publish.StartAppAd;

@SuppressLint("ValidFragment")
public class FavoritesActivity extends Activity {
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	public static final String ARG_SECTION_NUMBER = "section_number";
	GridView gridView;
	/**
	 * Filled by getFavoritesRingtones; index i here matches index i of favoriteRingtoneRawAddress.
	 */
	String favoriteRingtoneName[]; //To store Ring tones file name 
	int favoriteRingtoneRawAddress[]; //To store ringtones file address
	public static MediaPlayer mediaPlayer; //Media player for playing ringtones
	TextView ringtoneName; //To disply ringtone/Ringtones name
	ImageView imgRefresh;
	LinearLayout LLringtones;
	Activity activity;
	DBAdapter dbAdapter;
	/**
	 * Static, so it holds the ad object of the most recently created instance.
	 */
	static StartAppAd startAppAd;
	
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
		
		try{
			// Must run before the length check below, which reads the arrays it fills.
			getFavoritesRingtones("1");
		}catch(Exception e){
			e.printStackTrace();
		}
		
		gridView = (GridView) findViewById(R.id.GVRingtones);
		ringtoneName = (TextView) findViewById(R.id.ringtoneName);
		imgRefresh = (ImageView) findViewById(R.id.imgRefresh);
		imgRefresh.setVisibility(View.GONE);
		
		// A zero-length array, set when no favorites exist, takes the empty-message branch.
		if(favoriteRingtoneName.length>0)
			gridView.setAdapter(new CustomeFavoritesGridAdapter(gridView,favoriteRingtoneName,favoriteRingtoneRawAddress,ringtoneName,this));
		else{
			gridView.setVisibility(View.INVISIBLE);
			ringtoneName.setVisibility(View.VISIBLE);
			ringtoneName.setText("No favorite list found!!!");
		}
		// One shared static player serves every grid item; the adapter reaches it through this
		// field. The one left by an earlier instance, as after rotation, is released first.
		if(mediaPlayer!=null)
			mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		//StartApp to show sliding ads
		try{
			startAppAd = new StartAppAd(this);
			StartAppAd.showSlider(this);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public void refresh(){
		try{
			getFavoritesRingtones("1");
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(favoriteRingtoneName.length>0){
			// Clearing first makes the grid drop the old adapter before the new arrays are
			// attached.
			gridView.setAdapter(null);
			gridView.setAdapter(new CustomeFavoritesGridAdapter(gridView,favoriteRingtoneName,favoriteRingtoneRawAddress,ringtoneName,this));
		}else{
			gridView.setVisibility(View.INVISIBLE);
			ringtoneName.setVisibility(View.VISIBLE);
			ringtoneName.setText("No favorite list found!!!");
		}
	}
	
	private void getFavoritesRingtones(String status){
		try{
			favoriteRingtoneName = null;
			favoriteRingtoneRawAddress = null;
			
			
			Cursor cur = dbAdapter.getFavoriteRingtones(status);
			cur.moveToFirst();
			
			// Column 1 holds the name and column 3 the resource id stored as text, which parseInt
			// turns back into the same int.
			if(cur.getCount()>0){
				favoriteRingtoneName = new String[cur.getCount()];
				favoriteRingtoneRawAddress = new int[cur.getCount()];
				 
				for(int i=0; i<cur.getCount(); i++){
					cur.moveToPosition(i);
					favoriteRingtoneName[i]=cur.getString(1).toString(); //name
					favoriteRingtoneRawAddress[i]=Integer.parseInt(cur.getString(3)); //id
				}
			}else{
				// Empty arrays rather than null, so callers can test length.
				favoriteRingtoneName = new String[0];
				favoriteRingtoneRawAddress = new int[0];
			}
			cur.close();
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try{
			// Pausing keeps the player for a later resume; it is released only when the activity
			// is finishing.
			if(mediaPlayer!=null){
				mediaPlayer.pause();
				if(isFinishing()){
					mediaPlayer.release();
				}
			}
		}catch(IllegalStateException e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    //StartApp
	    try{
	    	startAppAd.onResume();
	    	// Resumes what onPause paused; an IllegalStateException, as from a released player, is
	    	// logged.
	    	mediaPlayer.start();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
	@Override
	public void onBackPressed() {
		try{
			// Released before finish so nothing keeps playing once this screen closes.
			mediaPlayer.pause();
			mediaPlayer.release();
			finish();
		    super.onBackPressed();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
