// Stand-in for the Unity Ads SDK (not served here).
package com.unity3d.ads;

public class UnityAds {
	public static String getVersion() {
		return "3.0.0";
	}
}
