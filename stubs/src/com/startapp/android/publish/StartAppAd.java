// Stand-in for the StartApp ad SDK: shows no ad and no splash view.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {
	public StartAppAd(Context context) { }
	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) { }
}
