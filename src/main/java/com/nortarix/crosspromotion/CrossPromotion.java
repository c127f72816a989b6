package com.nortarix.crosspromotion;

import com.nortarix.monetization.Logger;

/**
 * The cross promotion's state as the ads library sees it: an interstitial is not shown while the
 * cross promotion is open.
 */
public class CrossPromotion
{
	public static boolean isCPOpened = false;

	// A full-screen ad has been opened over the game.
	public static void nativeOpened(){
		Logger.logmsg("CrossPromotion", "Full-screen ad opened, cross promotion open: " + isCPOpened);
	}
}
