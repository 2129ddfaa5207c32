// Stand-in for the StartApp ad SDK: keeps what it is given and shows no ad and no splash view.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {
	static SplashConfig m_splashConfig;
	final Context m_context;

	public StartAppAd(Context context) { m_context = context; }
	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) { m_splashConfig = config; }
}
