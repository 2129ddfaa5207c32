// Stand-in for the StartApp ad SDK: keeps what it is given and shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	static String m_strDeveloperId, m_strAppId;

	public static void init(Context context, String developerId, String appId) {
		m_strDeveloperId = developerId;
		m_strAppId = appId;
	}
}
