package com.nortarix.monetization.nativeads;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

/**
 * The native ads' switches, from Firebase Remote Config, each off by default. For each location
 * (banner, interstitial, session_start) the keys are native_LOCATION_on (native ads are shown there),
 * native_LOCATION_preferred (over the regular ad) and native_LOCATION_ban_regular (the regular ad is
 * banned there while a native ad is ready).
 */
public class NativeAdsRemoteConfig
{
	public interface OnRemoteConfigFetchListener
	{
		void onRemoteConfigFetchCompleted(boolean succeeded);
	}

	public static void fetchRemoteConfigParams(final OnRemoteConfigFetchListener listener){
		FirebaseRemoteConfig.getInstance().fetchAndActivate()
		.addOnSuccessListener(new OnSuccessListener<Boolean>() {
			@Override
			public void onSuccess(Boolean hasRefetched) {
				listener.onRemoteConfigFetchCompleted(true);
			}
		})
		.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				listener.onRemoteConfigFetchCompleted(false);
			}
		});
	}

	static boolean isOn(NativeAdLocation location, String flag){
		return FirebaseRemoteConfig.getInstance().getBoolean("native_" + location.name().toLowerCase(Locale.ROOT) + "_" + flag);
	}

	public static boolean isNativeBannerOn(){
		return isOn(NativeAdLocation.BANNER, "on");
	}

	public static boolean isNativeInterstitialOn(){
		return isOn(NativeAdLocation.INTERSTITIAL, "on");
	}

	public static boolean isNativeSessionStartOn(){
		return isOn(NativeAdLocation.SESSION_START, "on");
	}
}
