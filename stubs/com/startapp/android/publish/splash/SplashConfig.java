/* Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: see README. */
package com.startapp.android.publish.splash;

/** The splash's settings; the stand-in shows no splash, so they are only taken. */
public class SplashConfig {
	public enum Theme { DEEP_BLUE }

	public enum Orientation { PORTRAIT }

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setAppName(String appName) {
		return this;
	}

	public SplashConfig setLogo(int logo) {
		return this;
	}

	public SplashConfig setOrientation(Orientation orientation) {
		return this;
	}
}
