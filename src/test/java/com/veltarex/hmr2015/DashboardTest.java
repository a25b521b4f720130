/*
 * Robolectric tests of the Dashboard screen: its first start stores the tones once, its buttons
 * start the expected screens, share and rate build the expected intents, and the free-app image
 * shows the native ad. startDashboard and open are shared with the other screen tests, which reach
 * their screens through Dashboard's buttons. Ad availability is a static flag on StartAppAd. Tests
 * that clear it rely on the @After method to set it back.
 */
package com.veltarex.hmr2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.vallenia.Database.DBAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	/**
	 * The share text and the rate intent are both checked against this store page for the app's
	 * package.
	 */
	static final Uri STORE = Uri.parse("https://play.google.com/store/apps/details?id=com.veltarex.hmr2015");

	static Dashboard startDashboard() {
		return Robolectric.buildActivity(Dashboard.class).setup().get();
	}

	/** Taps a Dashboard button and starts the screen that it asks for, as Android would. */
	static <T extends Activity> T open(Dashboard dashboard, int button, Class<T> screen) {
		dashboard.findViewById(button).performClick();
		// The intent is taken from the dashboard's queue of started activities and handed to a new
		// controller, so the new screen gets the same extras the dashboard set.
		Intent intent = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void goOffline() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network info, the app sees the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@After
	public void adsShowAgain() {
		// The flag is static and outlives a test, so it is set back after each one.
		StartAppAd.adAvailable = true;
	}

	@Test
	public void firstStartStoresEachToneWithItsRawIdOnce() throws Exception {
		startDashboard();
		// A second start must not insert the tones again; the table still has exactly 31 rows.
		startDashboard();
		Cursor rows = new DBAdapter(RuntimeEnvironment.getApplication()).open().getTableRowCount();
		assertEquals(31, rows.getCount());
		// Row i holds, in ringToneName order, the name in column 1, Status "0" in column 2 and the
		// raw id as text in column 3.
		for (int i = 0; i < 31; i++, rows.moveToNext()) {
			assertEquals(Dashboard.ringToneName[i], rows.getString(1));
			assertEquals("0", rows.getString(2));
			assertEquals(String.valueOf(Dashboard.ringTone[i]), rows.getString(3));
		}
	}

	@Test
	public void buttonsOpenTheirScreensOnlineAndOffline() {
		// The ad flag is cleared after pass 0, and the network is also dropped after pass 1, so
		// pass 2 runs with neither.
		for (int pass = 0; pass < 3; pass++) { // online, online with no ad to show, offline
			Dashboard dashboard = startDashboard();
			open(dashboard, R.id.btnRingtone, RingtoneActivity.class);
			open(dashboard, R.id.btnFavorite, FavoritesActivity.class);
			open(dashboard, R.id.btnRecommended, RecomendedActivity.class);
			StartAppAd.adAvailable = false;
			if (pass == 1) goOffline();
		}
	}

	@Test
	public void shareOffersTheStoreLinkOnlineAndWarnsOffline() {
		Dashboard dashboard = startDashboard();
		for (int pass = 0; pass < 2; pass++) { // with and without an ad to show first
			dashboard.findViewById(R.id.btnShare).performClick();
			Intent chooser = shadowOf(dashboard).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Choose one to share app", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE.toString()));
			// Share must still start the chooser when StartAppAd.showAd reports that no ad could
			// be shown.
			StartAppAd.adAvailable = false;
		}

		goOffline();
		dashboard.findViewById(R.id.btnShare).performClick();
		// Offline, no chooser is started; only the toast is shown.
		assertNull(shadowOf(dashboard).getNextStartedActivity());
		assertEquals("Network is not available. Please try again later.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensTheStorePageOnlineAndOffline() {
		Dashboard dashboard = startDashboard();
		for (int pass = 0; pass < 3; pass++) { // online, online with no ad to show, offline
			dashboard.findViewById(R.id.btnRate).performClick();
			Intent intent = shadowOf(dashboard).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(STORE, intent.getData());
			StartAppAd.adAvailable = false;
			if (pass == 1) goOffline();
		}
	}

	@Test
	public void freeAppShowsTheNativeAdAndSendsItsClick() throws Exception {
		Dashboard dashboard = startDashboard();
		// The ad is read from the dashboard's field by reflection, with access checks lifted.
		Field nativeAd = Dashboard.class.getDeclaredField("nativeAd");
		nativeAd.setAccessible(true);
		NativeAdDetails ad = (NativeAdDetails) nativeAd.get(dashboard);
		ImageView image = dashboard.findViewById(R.id.imgFreeApp);
		// The image view must show the ad's own bitmap. One impression is counted when it is
		// shown, and one click for the single tap.
		assertSame(ad.getImageBitmap(), ((BitmapDrawable) image.getDrawable()).getBitmap());
		assertEquals(1, ad.impressions);
		image.performClick();
		assertEquals(1, ad.clicks);
	}
}
