// Stand-in for AOL's (Millennial Media) MMSDK (not served here).
package com.millennialmedia;

import android.app.Application;

public class MMSDK {
	public static void setAppInfo(AppInfo appInfo) throws MMException {}
	public static void initialize(Application application) throws MMException {}
}
