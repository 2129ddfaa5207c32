// Stand-in for the StartApp ad SDK's splash settings: keeps what it is given.
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme { BLAZE }
	public enum Orientation { LANDSCAPE }

	Theme m_theme;
	String m_strAppName;
	int m_nLogo;
	Orientation m_orientation;

	public SplashConfig setTheme(Theme theme) { m_theme = theme; return this; }
	public SplashConfig setAppName(String name) { m_strAppName = name; return this; }
	public SplashConfig setLogo(int resId) { m_nLogo = resId; return this; }
	public SplashConfig setOrientation(Orientation orientation) { m_orientation = orientation; return this; }
}
