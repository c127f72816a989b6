// Stand-in for AdMob's native AdLoader (not served here): serves an app-install ad when one is
// asked for, else a content ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
	private final Builder mBuilder;

	private AdLoader(Builder builder) {
		mBuilder = builder;
	}

	public void loadAd(AdRequest request) {
		final Builder builder = mBuilder;
		request.answer(builder.mContext, builder.mAdListener, new Runnable() {
			@Override
			public void run() {
				// This stub always serves an app-install ad when that listener is set, unlike
				// AdMob, where the served format decides which listener fires.
				if (builder.mAppInstallListener != null)
					builder.mAppInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(builder.mAdUnitId));
				else
					builder.mContentListener.onContentAdLoaded(new NativeContentAd(builder.mAdUnitId));
			}
		});
	}

	public static class Builder {
		private final Context mContext;
		private final String mAdUnitId;
		private AdListener mAdListener = new AdListener() {};
		private NativeAppInstallAd.OnAppInstallAdLoadedListener mAppInstallListener;
		private NativeContentAd.OnContentAdLoadedListener mContentListener;

		public Builder(Context context, String adUnitId) {
			mContext = context;
			mAdUnitId = adUnitId;
		}

		public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
			mAppInstallListener = listener;
			return this;
		}

		public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
			mContentListener = listener;
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			mAdListener = listener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
