// Stand-in for the StartApp ad SDK's splash settings: there is no splash to set.
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme { BLAZE }
	public enum Orientation { LANDSCAPE }

	public SplashConfig setTheme(Theme theme) { return this; }
	public SplashConfig setAppName(String name) { return this; }
	public SplashConfig setLogo(int resId) { return this; }
	public SplashConfig setOrientation(Orientation orientation) { return this; }
}
