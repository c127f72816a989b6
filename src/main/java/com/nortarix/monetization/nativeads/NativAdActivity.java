/*
 * A full-screen activity that picks the session-start or the interstitial native ad from
 * AdsCppManager.sAdsModule, based on its requestCode extra. It inflates that ad with the shared
 * native_ad layout, reveals the close view and sizes its window from the screen extras. The banner
 * reuses the static inflater.
 */
package com.nortarix.monetization.nativeads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsCppManager;
import com.nortarix.monetization.ads.AdsModule;

/**
 * Shows a native ad full screen. Closing it ends the activity, and the game's onActivityResult
 * hands the request code to AdsModule.onActivityResult.
 */
public class NativAdActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		AdsModule adsModule = AdsCppManager.sAdsModule;
		// Any request code other than the session one, including a missing extra read as 0, shows
		// the interstitial native ad.
		NativeAd nativeAd = intent.getIntExtra("requestCode", 0) == AdsModule.ACTIVITY_NATIVE_SESSION_AD_REQUEST_CODE
				? adsModule.getSessionStartNativeAd() : adsModule.getInterstitialNativeAd();
		View adView = inflateNativeAdView(this, nativeAd);
		View close = adView.findViewById(R.id.native_ad_close);
		// The close view is made visible only here, not when the banner reuses the same layout.
		close.setVisibility(View.VISIBLE);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(adView);

		int width = intent.getIntExtra("screenWidth", 0);
		int height = intent.getIntExtra("screenHeight", 0);
		// Unless both sizes are above zero, the window keeps its default layout.
		if(width > 0 && height > 0)
			getWindow().setLayout(width, height);
	}

	// The native ad's view, also used by the native banner
	public static View inflateNativeAdView(Context context, NativeAd nativeAd){
		// Inflated with no parent, so the caller places the view. Only the headline, body and call
		// to action are filled in.
		View adView = LayoutInflater.from(context).inflate(R.layout.native_ad, null);
		((TextView) adView.findViewById(R.id.native_ad_headline)).setText(nativeAd.getHeadline());
		((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getBody());
		((TextView) adView.findViewById(R.id.native_ad_call_to_action)).setText(nativeAd.getCallToAction());
		return adView;
	}
}
