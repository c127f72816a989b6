/*
 * Maps an ad kind to its ad unit id string resource. The short constants index AD_UNIT_IDS, so
 * their order must match that array.
 */
package com.nortarix.monetization.ads;

import android.content.Context;

import com.nortarix.monetization.R;

/**
 * Ad unit ids, from the string resources.
 */
public class AdsUnitProvider
{
	public static final short BANNER = 0;
	public static final short INTERSTITIAL = 1;
	public static final short NATIVE = 2;
	private static final int[] AD_UNIT_IDS = { R.string.banner_ad_unit_id, R.string.interstitial_ad_unit_id, R.string.native_ad_unit_id };

	public static String getAdUnit(Context context, short adKind){
		// A kind outside 0 to 2, negative included, throws ArrayIndexOutOfBoundsException.
		return context.getString(AD_UNIT_IDS[adKind]);
	}
}
