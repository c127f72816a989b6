// Stand-in for AdMob's NativeAd (not served here): its headline is the ad unit id it came from.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
	private final String mHeadline;
	private final String mBody;
	private final String mCallToAction;

	NativeAd(String headline, String body, String callToAction) {
		mHeadline = headline;
		mBody = body;
		mCallToAction = callToAction;
	}

	public CharSequence getHeadline() {
		return mHeadline;
	}

	public CharSequence getBody() {
		return mBody;
	}

	public CharSequence getCallToAction() {
		return mCallToAction;
	}

	public void destroy() {}
}
