// Stand-in for the ironSource SDK (not served here): a rewarded video is available once started with a key.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.text.TextUtils;

public class IronSource {
	private static String sAppKey;

	public static void init(Activity activity, String appKey) {
		sAppKey = appKey;
	}

	public static boolean isRewardedVideoAvailable() {
		return !TextUtils.isEmpty(sAppKey);
	}

	public static void onResume(Activity activity) {}
	public static void onPause(Activity activity) {}
}
