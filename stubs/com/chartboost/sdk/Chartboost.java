// Stand-in for the Chartboost SDK (not served here): lifecycle calls only, no ads of its own.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	public static void onStart(Activity activity) {}
	public static void onResume(Activity activity) {}
	public static void onPause(Activity activity) {}
	public static void onStop(Activity activity) {}
	public static void onDestroy(Activity activity) {}

	// No Chartboost screen is ever open, so there is nothing for the back key to close.
	public static boolean onBackPressed() {
		return false;
	}
}
