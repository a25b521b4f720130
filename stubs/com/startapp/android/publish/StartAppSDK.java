/* Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: see README. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	/** Nothing to set up: the stand-in serves no real ads. */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
