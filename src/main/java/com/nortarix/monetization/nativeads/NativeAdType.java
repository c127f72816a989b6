/*
 * Native ad formats, each tied to its AdMob class, so a stored ad can be matched to a type with
 * isInstance.
 */
package com.nortarix.monetization.nativeads;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public enum NativeAdType
{
	APP_INSTALL(NativeAppInstallAd.class),
	CONTENT_AD(NativeContentAd.class);

	final Class<? extends NativeAd> mAdClass;

	NativeAdType(Class<? extends NativeAd> adClass){
		mAdClass = adClass;
	}
}
