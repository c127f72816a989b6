/*
 * Places a native ad can fill. Each lowercased name forms part of its remote config keys.
 */
package com.nortarix.monetization.nativeads;

public enum NativeAdLocation
{
	BANNER,
	INTERSTITIAL,
	SESSION_START
}
