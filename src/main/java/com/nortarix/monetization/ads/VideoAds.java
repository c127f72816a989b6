/*
 * Starts ironSource with the app key from resources when built. canShow asks ironSource whether a
 * rewarded video is ready.
 */
package com.nortarix.monetization.ads;

import com.ironsource.mediationsdk.IronSource;
import com.nortarix.monetization.R;

/**
 * Rewarded videos, through ironSource.
 */
public class VideoAds
{
	public VideoAds(){
		IronSource.init(AdsModule._activity, AdsModule._activity.getString(R.string.iron_source_app_key));
	}

	public static boolean canShow(){
		return IronSource.isRewardedVideoAvailable();
	}
}
