/*
 * Stores a string set under a fixed key in a private SharedPreferences file, reached through a
 * lazily created singleton. Building it needs AdvertisementManager initialized, because the
 * constructor reads the application from there.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public class SplashWhiteListStore {

	private static SplashWhiteListStore instance;

	private static HashSet<String> defaultSet = new HashSet<>();

	private SharedPreferences prefs;

	public SplashWhiteListStore() {
		prefs = AdvertisementManager.getInstance().getApplication().getSharedPreferences("ad_global_pref", Context.MODE_PRIVATE);
	}

	public static SplashWhiteListStore getInstance() {
		if (instance == null) {
			synchronized (SplashWhiteListStore.class) {
				if (instance == null) {
					instance = new SplashWhiteListStore();
				}
			}
		}
		return instance;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void saveWhiteList(HashSet<String> hashSet) {
		prefs.edit().putStringSet("splash_scheme_white_list", hashSet).apply();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public Set<String> loadWhiteList() {
		// Copies into a new HashSet because the set getStringSet returns must not be modified;
		// callers may change the copy freely. A missing key yields a new empty set.
		Set<String> origin = prefs.getStringSet("splash_scheme_white_list", defaultSet);
		Set<String> set = new HashSet<>();
		for (String s : origin) {
			set.add(s);
		}
		return set;
	}
}
