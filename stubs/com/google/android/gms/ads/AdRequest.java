// Stand-in for AdMob's AdRequest (not served here); it also answers the stand-in's loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	// Answers on the main looper: a network error when the device has no connection, else loaded.
	void answer(final Context context, final AdListener listener, final Runnable onLoaded) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				if (network == null || !network.isConnected()) {
					listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
				} else {
					onLoaded.run();
					listener.onAdLoaded();
				}
			}
		});
	}
}
