// Stand-in for Firebase Remote Config (not served here): never fetches; answers the defaults the app set.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    public synchronized void setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
    }

    /** Nothing to fetch: the active values stay the defaults. */
    public void fetchAndActivate() {
    }

    /** The default set for the key, or "" when none was set. */
    public synchronized String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** True for the default strings "1", "true", "t", "yes", "y" and "on"; false otherwise. */
    public boolean getBoolean(String key) {
        switch (getString(key).toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }
}
