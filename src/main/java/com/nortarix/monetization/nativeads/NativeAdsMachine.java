/*
 * Requests native ads per location through an AdLoader that accepts both app-install and content
 * formats. It keeps the newest loaded ad for each location in an EnumMap and destroys the ad that
 * one replaces. The show checks combine whether an ad is stored with Remote Config flags. The
 * typed getters return an ad only if it has the asked format. A banner load also makes the module
 * refresh its native banner.
 */
package com.nortarix.monetization.nativeads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.AdsUnitProvider;

import java.util.EnumMap;
import java.util.Map;

/**
 * Loads the native ads and keeps the last loaded one per location.
 */
public class NativeAdsMachine
{
	private final AdsModule mAdsModule;
	private final Map<NativeAdLocation, NativeAd> mAds = new EnumMap<>(NativeAdLocation.class);

	public NativeAdsMachine(AdsModule adsModule){
		mAdsModule = adsModule;
	}

	// listener may be null
	public void loadNativeAdForLocation(final NativeAdLocation location, AdListener listener){
		AdLoader.Builder builder = new AdLoader.Builder(AdsModule._activity, AdsUnitProvider.getAdUnit(AdsModule._activity, AdsUnitProvider.NATIVE))
		.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
			@Override
			public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
				onNativeAdLoaded(location, ad);
			}
		})
		.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
			@Override
			public void onContentAdLoaded(NativeContentAd ad) {
				onNativeAdLoaded(location, ad);
			}
		});
		if(listener != null)
			builder.withAdListener(listener);
		builder.build().loadAd(new AdRequest.Builder().build());
	}

	private void onNativeAdLoaded(NativeAdLocation location, NativeAd ad){
		// put hands back the location's former ad, which is destroyed here so each location holds
		// one live ad.
		NativeAd previous = mAds.put(location, ad);
		if(previous != null)
			previous.destroy();
		if(location == NativeAdLocation.BANNER)
			mAdsModule.refreshNativeBanner();
	}

	private NativeAd getAd(NativeAdLocation location, NativeAdType type){
		NativeAd ad = mAds.get(location);
		// No ad, or an ad of the other format, gives null. For example, a stored app-install ad
		// asked for as CONTENT_AD gives null, because isInstance is false for it and for null.
		return type.mAdClass.isInstance(ad) ? ad : null;
	}

	public boolean hasAdForPlacementAndType(NativeAdLocation location, NativeAdType type){
		return getAd(location, type) != null;
	}

	// A loaded ad and the location on; when isPreferred, the native ad must also be preferred there
	public boolean shouldShowNativeAdOnLocation(NativeAdLocation location, boolean isPreferred){
		// Example: with a banner ad stored, native_banner_on true and native_banner_preferred
		// false, the call gives true for isPreferred false and false for isPreferred true.
		return mAds.containsKey(location) && NativeAdsRemoteConfig.isOn(location, "on")
				&& (!isPreferred || NativeAdsRemoteConfig.isOn(location, "preferred"));
	}

	public boolean shouldBanRegularAdType(NativeAdLocation location){
		// The preferred flag is ignored here. The regular ad is banned only when a native ad could
		// show and ban_regular is set.
		return shouldShowNativeAdOnLocation(location, false) && NativeAdsRemoteConfig.isOn(location, "ban_regular");
	}

	public NativeAd getBannerNativeAd(){
		// Unlike the typed getters, this returns the banner ad of either format, or null.
		return mAds.get(NativeAdLocation.BANNER);
	}

	public NativeAd getInterstitialAppInstall(){
		return getAd(NativeAdLocation.INTERSTITIAL, NativeAdType.APP_INSTALL);
	}

	public NativeAd getInterstitialContentAd(){
		return getAd(NativeAdLocation.INTERSTITIAL, NativeAdType.CONTENT_AD);
	}

	public NativeAd getSessionStartAppInstall(){
		return getAd(NativeAdLocation.SESSION_START, NativeAdType.APP_INSTALL);
	}

	public NativeAd getSessionStartContentAd(){
		return getAd(NativeAdLocation.SESSION_START, NativeAdType.CONTENT_AD);
	}

	public void onDestroy(){
		for(NativeAd ad : mAds.values())
			ad.destroy();
		mAds.clear();
	}
}
