package com.nortarix.monetization.ads;

/**
 * The game's native side calls in here, and hears back through the bridge handed to AdsModule.
 */
public class AdsCppManager
{
	// The module that was built last
	public static AdsModule sAdsModule;

	public static void showFullScreenAdPopup(){
		sAdsModule.showFullScreenAdPopup();
	}

	public static void callBackAdFinished(){
		AdsModule.sBridge.adFinished();
	}
}
