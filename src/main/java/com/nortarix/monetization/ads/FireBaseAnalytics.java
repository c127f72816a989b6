package com.nortarix.monetization.ads;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports ad events and caught ad exceptions as Firebase Analytics events.
 */
public class FireBaseAnalytics
{
	public static void reportFireBaseRegularAdEvent(AdType adType, AdEvents adEvent){
		Bundle params = new Bundle();
		params.putString("ad_type", adType.name());
		params.putString("ad_event", adEvent.name());
		FirebaseAnalytics.getInstance(AdsModule._activity).logEvent("ad_event", params);
	}

	// location tells which show call caught the exception
	public static void reportAdsExceptionCatch(int location){
		Bundle params = new Bundle();
		params.putInt("location", location);
		FirebaseAnalytics.getInstance(AdsModule._activity).logEvent("ads_exception_catch", params);
	}
}
