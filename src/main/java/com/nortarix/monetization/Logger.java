package com.nortarix.monetization;

import android.util.Log;

/**
 * Debug logging of the ads library, switched by Android's own log level for the tag "Monetization"
 * (adb shell setprop log.tag.Monetization DEBUG).
 */
public class Logger
{
	private static final String TAG = "Monetization";

	public static boolean isLoggingEnabled(){
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	public static void logmsg(String tag, String msg){
		if(isLoggingEnabled())
			Log.d(tag, msg);
	}
}
