// Stand-in for Firebase's FirebaseRemoteConfigSettings (not served here): the stand-in reads its
// file at every fetch, so neither setting is used.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
	public static class Builder {
		public Builder setFetchTimeoutInSeconds(long seconds) {
			return this;
		}

		public Builder setMinimumFetchIntervalInSeconds(long seconds) {
			return this;
		}

		public FirebaseRemoteConfigSettings build() {
			return new FirebaseRemoteConfigSettings();
		}
	}
}
