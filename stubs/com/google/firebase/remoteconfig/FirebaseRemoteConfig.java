// Stand-in for Firebase Remote Config (not served here). Its "server" is a local properties file,
// named by the system property remoteconfig.file; a fetch fails when that file can't be read.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
	public static final String SERVER_FILE_PROPERTY = "remoteconfig.file";
	private static final FirebaseRemoteConfig sInstance = new FirebaseRemoteConfig();
	private final Map<String, String> mDefaults = new HashMap<>();
	private final Map<String, String> mActive = new HashMap<>();

	public static FirebaseRemoteConfig getInstance() {
		return sInstance;
	}

	public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
		return new Task<>(null, null);
	}

	public void setDefaults(Map<String, Object> defaults) {
		for (Map.Entry<String, Object> entry : defaults.entrySet())
			mDefaults.put(entry.getKey(), String.valueOf(entry.getValue()));
	}

	public Task<Boolean> fetchAndActivate() {
		Properties fetched = new Properties();
		String file = System.getProperty(SERVER_FILE_PROPERTY);
		try (Reader reader = new FileReader(file == null ? "" : file)) {
			fetched.load(reader);
		} catch (IOException e) {
			return new Task<>(null, e);
		}
		mActive.clear();
		for (String key : fetched.stringPropertyNames())
			mActive.put(key, fetched.getProperty(key));
		// Always reports true, whereas Firebase gives false when nothing new was activated.
		return new Task<>(true, null);
	}

	public String getString(String key) {
		String value = mActive.containsKey(key) ? mActive.get(key) : mDefaults.get(key);
		return value == null ? "" : value;
	}

	public boolean getBoolean(String key) {
		// Only "true" counts as true here, whereas Firebase also accepts values such as 1, yes and
		// on.
		return Boolean.parseBoolean(getString(key));
	}
}
