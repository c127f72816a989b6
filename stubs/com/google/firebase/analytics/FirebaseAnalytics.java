// Stand-in for Firebase Analytics (not served here): events are written to android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
	private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

	public static FirebaseAnalytics getInstance(Context context) {
		return sInstance;
	}

	public void logEvent(String name, Bundle params) {
		StringBuilder event = new StringBuilder(name);
		// A null params throws here, though Firebase's logEvent accepts a null Bundle.
		for (String key : params.keySet())
			event.append(' ').append(key).append('=').append(params.get(key));
		Log.i("FirebaseAnalytics", event.toString());
	}
}
