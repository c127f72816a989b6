// Stand-in for AdMob's InterstitialAd (not served here): having no screen of its own, a shown ad
// opens and then closes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Context mContext;
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mIsLoaded;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	// No mediation in the stand-in.
	public String getMediationAdapterClassName() {
		return null;
	}

	public boolean isLoaded() {
		return mIsLoaded;
	}

	public void loadAd(AdRequest request) {
		request.answer(mContext, mAdListener, new Runnable() {
			@Override
			public void run() {
				mIsLoaded = true;
			}
		});
	}

	public void show() {
		if (!mIsLoaded)
			return;
		mIsLoaded = false;
		mAdListener.onAdOpened();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mAdListener.onAdClosed();
			}
		});
	}
}
