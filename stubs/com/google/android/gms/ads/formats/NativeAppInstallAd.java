// Stand-in for AdMob's NativeAppInstallAd (not served here).
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd {
	public interface OnAppInstallAdLoadedListener {
		void onAppInstallAdLoaded(NativeAppInstallAd ad);
	}

	public NativeAppInstallAd(String adUnitId) {
		super(adUnitId, "App install ad", "Install");
	}
}
