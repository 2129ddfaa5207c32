// Stand-in for the AdBuddiz ad SDK: keeps what it is given and shows no ad.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz {
	static String m_strPublisherKey;
	static Activity m_activity;

	public static void setPublisherKey(String key) { m_strPublisherKey = key; }
	public static void cacheAds(Activity activity) { m_activity = activity; }
}
