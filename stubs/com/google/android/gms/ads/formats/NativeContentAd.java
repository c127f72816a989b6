// Stand-in for AdMob's NativeContentAd (not served here).
package com.google.android.gms.ads.formats;

public class NativeContentAd extends NativeAd {
	public interface OnContentAdLoadedListener {
		void onContentAdLoaded(NativeContentAd ad);
	}

	public NativeContentAd(String adUnitId) {
		super(adUnitId, "Content ad", "Open");
	}
}
