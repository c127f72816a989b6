// Stand-in for Fyber's InneractiveAdManager (not served here).
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public class InneractiveAdManager {
	public static void initialize(Context context, String appId) {}
}
