// Stand-in for AOL's (Millennial Media) AppInfo (not served here).
package com.millennialmedia;

public class AppInfo {
	public AppInfo setSiteId(String siteId) {
		return this;
	}
}
