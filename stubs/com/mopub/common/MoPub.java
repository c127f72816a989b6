// Stand-in for the MoPub SDK (not served here).
package com.mopub.common;

import android.content.Context;

public class MoPub {
	public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {}
}
