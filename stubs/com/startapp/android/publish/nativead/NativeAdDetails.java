/* Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: see README. */
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/** One native ad: its image, and how many impressions and clicks were sent for it. */
public class NativeAdDetails {
	private final Bitmap imageBitmap;
	public int impressions;
	public int clicks;

	NativeAdDetails(Bitmap imageBitmap) {
		this.imageBitmap = imageBitmap;
	}

	public Bitmap getImageBitmap() {
		return imageBitmap;
	}

	public void sendImpression(Context context) {
		impressions++;
	}

	public void sendClick(Context context) {
		clicks++;
	}
}
