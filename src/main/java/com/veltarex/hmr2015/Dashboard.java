/*
 * Home screen of a ringtone app. On creation it starts the StartApp SDK, shows splash and slider
 * ads, and requests one native ad for the free-app image. It also opens the database and seeds it
 * from the two parallel static arrays when its table is empty. Its buttons open the ringtone,
 * favorites and recommended screens, share the app, or open its store page. While a network is
 * connected, each of these first shows the shared interstitial and acts only once the ad is hidden
 * or reported as not shown.
 */
package com.veltarex.hmr2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallenia.Database.DBAdapter;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.IOException;
import java.util.ArrayList;

public class Dashboard extends Activity {

	/**
	 * Display names, paired by index with the resource ids in ringTone; both arrays hold 31
	 * entries, and the seeding loop reads ringTone at each index of this array, so the two must
	 * grow together.
	 */
	static String[] ringToneName = {
			"1. Mai to bas teri chahat",
			"2. Main Dhoondne Ko Zamaane",
			"3. Seene me",
			"4. Mere hi khatir bna h tu",
			"5. Milne Hai Mujhse Aayi",
			"6. Mujh Mein Tu ",
			"7. Muskurane ki wajah ",
			"8. Muskurane Main Koi Tax Nahi ",
			"9. Naam E Wafa ",
			"10. Nafrat Ko Sirf ",
			"11. Phir Mohabbat karne ",
			"12. Piya aaye na ",
			"13. Saas me teri ",
			"14. Sawan Aaya Hai ",
			"15. Soniya jiya nhi jaye",
			"16. Romantic ",
			"17. Classic ",
			"18. Sun Le Zara ",
			"19. Suno Na Sangemarmar",
			"20. Tera dhayan kidhar ",
			"21. Tere liye har roj h jite ",
			"22. teri meri flute high",
			"23. Teri Meri Prem ",
			"24. Tu Hi Tu har jagah ",
			"25. Tu mile jha mera jaha ",
			"26. Tuhi h aashique ",
			"27. Tujhe Zindagi Du ",
			"28. Tune Mere Jana",
			"29. Uska Hi Banana ",
			"30. Yaar naa miley to ",
			"31. zindagi ek byaa"
	};

	/**
	 * Raw audio resource ids in the same order as ringToneName; the file numbers skip values, so
	 * index 12 holds _15 rather than _13.
	 */
	static int[] ringTone = {
		R.raw._1,R.raw._2,R.raw._3,R.raw._4,R.raw._5,R.raw._6,R.raw._7,R.raw._8,R.raw._9,R.raw._10,
		R.raw._11,R.raw._12,R.raw._15,R.raw._17,R.raw._18,R.raw._19,R.raw._20,R.raw._21,
		R.raw._23,R.raw._24,R.raw._25,R.raw._26,R.raw._27,R.raw._28,R.raw._29,R.raw._30,R.raw._32,R.raw._36,R.raw._37,R.raw._38,R.raw._39
	};

	DBAdapter dbAdapter;
	/**
	 * One interstitial object serves every button and receives the lifecycle calls below.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
	/**
	 * Set by nativeAdListener once an ad arrives; until then it is null and freeAppClick does
	 * nothing.
	 */
	private NativeAdDetails nativeAd = null;	
	private ImageView imgFreeApp = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which is why it is the first call after super.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/*StartApp*/
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		//Show the splash ad
		try {
			// Splash setup errors are only logged, so the rest of onCreate still runs.
			StartAppAd.showSplash(Dashboard.this, savedInstanceState, 
					new SplashConfig()
							.setTheme(SplashConfig.Theme.DEEP_BLUE)
							.setAppName( getString(R.string.app_name ))
							.setLogo(R.drawable.splash_icon)
							.setOrientation(SplashConfig.Orientation.PORTRAIT) //Set the splash orientation
					);
		} catch(Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_dashboard);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		imgFreeApp = (ImageView) findViewById(R.id.imgFreeApp);
		
		try{
			/*StartApp*/
			StartAppAd.showSlider(this);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// Asks for a single ad with its 150x150 image downloaded automatically; nativeAdListener
		// is a field initializer, so it already exists here even though it is declared further
		// down.
		startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150), nativeAdListener);
		
		//for insertion into data base
		try{
			// Open failures are logged; the seeding step below has its own catch for whatever
			// follows from them.
			dbAdapter = new DBAdapter(this);
			dbAdapter.open();
		}catch(SQLException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		
		try{
			//for insertion of ringtones list in database
			Cursor rows = dbAdapter.getTableRowCount();
			if(rows.getCount()<=0){
				for(int i=0; i<ringToneName.length; i++){
					dbAdapter.insertRingtonesList(ringToneName[i].toString(), String.valueOf(ringTone[i]), "0");
				}
			}
			rows.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Hands the Intent to setActivityForIntent, which may show an interstitial before starting it;
	 * btnFavorite and btnRecommended do the same.
	 */
	public void btnRingtone(View view){
		Intent ringActivity = new Intent(this,RingtoneActivity.class);
		setActivityForIntent(ringActivity);
	}

	public void btnFavorite(View view){
		Intent favActivity = new Intent(this,FavoritesActivity.class);
		setActivityForIntent(favActivity);
	}

	public void btnRecommended(View view){
		Intent recActivity = new Intent(this,RecomendedActivity.class);
		setActivityForIntent(recActivity);
	}

	public void btnShare(View view){
		try{
			// The chooser opens from adHidden, and adNotDisplayed calls adHidden, so sharing still
			// happens when the ad fails; any exception here is swallowed without a log.
			if(isNetworkAvailable()) {
			    //StartApp
				startAppAd.showAd(new AdDisplayListener() {
					@Override
					public void adHidden(Ad ad) {//Show app share link
						// A plain-text ACTION_SEND whose body is the recommendation line followed
						// by the store link.
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_SUBJECT, "Ringtones App");
						String sAux = "\nLet me recommend you this application\n\n";
						sAux = sAux + "https://play.google.com/store/apps/details?id=com.veltarex.hmr2015 \n\n";
						i.putExtra(Intent.EXTRA_TEXT, sAux);
						startActivity(Intent.createChooser(i, "Choose one to share app"));
					}
					@Override
					public void adDisplayed(Ad ad) {}
					@Override
					public void adNotDisplayed(Ad ad) {
						adHidden(ad);
					}
					@Override
					public void adClicked(Ad ad) {}
				});
			}else{//Data connection not found
				showToast("Network is not available. Please try again later.");
			}
		}catch(Exception e){}
	}

	public void btnRate(View view){
		if(isNetworkAvailable()) {
			startAppAd.showAd(new AdDisplayListener() {
				@Override
				public void adHidden(Ad ad) {
					// A failure to start the viewer, such as no app handling the link, is logged
					// rather than crashing.
					try{
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.veltarex.hmr2015")));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
				@Override
				public void adDisplayed(Ad ad) {
				}
				
				@Override
				public void adClicked(Ad ad) {
				}
				
				@Override
				public void adNotDisplayed(Ad ad) {
					adHidden(ad);
				}
			});
		}else{
			// Offline the Play Store page opens at once with no ad; online it opens once the ad is
			// hidden or could not be shown.
			try{
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.veltarex.hmr2015")));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Forwards the tap to the loaded native ad; taps before an ad has arrived are ignored.
	 */
	public void freeAppClick(View view){
		if (nativeAd!=null){
			nativeAd.sendClick(this); 
		}
	}
	
	
	/*StartApp lifecycleEvents*/
		@Override
		public void onPause() {
		    // These three handlers forward lifecycle events to the interstitial, each guarded so
		    // an SDK error cannot stop the activity's own handling.
		    super.onPause();
		    //StartApp
		    try{
			    startAppAd.onPause();
		    }catch(Exception e){}
		}
		@Override
		public void onResume() {
		    super.onResume();
		    //StartApp
		    try{
		    	startAppAd.onResume();
		    }catch(Exception e){}
		}
		@Override
		public void onBackPressed() {
			try{
			    //StartApp
			    startAppAd.onBackPressed();
			}catch(Exception e){}
		    super.onBackPressed(); 
		}

	/**
	 * True only when there is an active network and it reports connected.
	 */
	public boolean isNetworkAvailable(){
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	public void alertDialogNetwork(){
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Info");
		myAlertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
		myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {}
		});
		myAlertDialog.show();
	}

	/*StartApp Native  Ad*/
	private AdEventListener nativeAdListener = new AdEventListener(){
		@Override
		public void onReceiveAd(Ad ad) {
			// Takes the first ad, since one was requested; an empty list leaves nativeAd at its
			// earlier value, which is null on the first load.
			ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
			if (nativeAdsList.size()>0){ 
				nativeAd = nativeAdsList.get(0);
			} 
			if (nativeAd!=null)	{
				// The impression is reported, and the image is enabled only once it has the ad's
				// bitmap to show.
				nativeAd.sendImpression(Dashboard.this);
				if (imgFreeApp!=null)	{
					imgFreeApp.setEnabled(true);
					imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
				}
			}
		}
		
		@Override
		public void onFailedToReceiveAd(Ad ad) {
		}
	};
	
	private void showToast(String string) {
		//to show toast
		Toast.makeText(getApplicationContext(), string, Toast.LENGTH_LONG).show();
	}

	//To show ads of StartApp on before each activity
	private void setActivityForIntent(Intent desire){
		// With a connection, navigation waits for the interstitial to close, or for word that it
		// could not be shown; offline, it starts at once.
		if(isNetworkAvailable()) {
		    //StartApp
			startAppAd.showAd(new AdDisplayListener() {
				@Override
				public void adHidden(Ad ad) {
					// desire is captured by the anonymous listener, which Java allows because the
					// parameter is never reassigned.
					startActivity(desire);
				}
				@Override
				public void adDisplayed(Ad ad) {}
				@Override
				public void adNotDisplayed(Ad ad) {
					adHidden(ad);
				}
				@Override
				public void adClicked(Ad ad) {}
			});
		}else{
			startActivity(desire);//As no internet connection found
		}
	}
}
