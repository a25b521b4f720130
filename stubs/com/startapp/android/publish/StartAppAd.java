/* Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: see README. */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

/**
 * Splash and slider ads show nothing; the interstitial shows and closes at once, or, while
 * adAvailable is false, reports that it could not be shown.
 */
public class StartAppAd extends Ad {

	/** Cleared only by tests, to play a network with no ad to give. */
	public static boolean adAvailable = true;

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
	}

	public static void showSlider(Activity activity) {
	}

	public void showAd(AdDisplayListener listener) {
		if (!adAvailable) {
			listener.adNotDisplayed(this);
			return;
		}
		listener.adDisplayed(this);
		listener.adHidden(this);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
