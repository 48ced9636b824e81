// Stand-in for Firebase Remote Config (not served). It keeps default, fetched and active values and is
// its own server: a fetch, through a Task, brings the values put in `server` (none unless a caller puts some),
// at most once per minimum interval; activate, also through a Task, makes the fetched values active; reads take active, then defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;

    public final Map<String, Object> server = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> fetched = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    private long fetchTimeMillis = -1L;

    public static FirebaseRemoteConfig getInstance() {
        return FirebaseApp.getInstance().remoteConfig;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(final long minimumFetchIntervalInSeconds) {
        return Tasks.call(() -> {
            synchronized (FirebaseRemoteConfig.this) {
                long now = System.currentTimeMillis();
                if (fetchTimeMillis < 0 || now - fetchTimeMillis >= minimumFetchIntervalInSeconds * 1000) {
                    fetched.clear();
                    fetched.putAll(server);
                    fetchTimeMillis = now;
                }
                lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
                return null;
            }
        });
    }

    public Task<Boolean> activate() {
        return Tasks.call(() -> {
            synchronized (FirebaseRemoteConfig.this) {
                boolean changed = !active.equals(fetched);
                active.clear();
                active.putAll(fetched);
                return changed;
            }
        });
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(lastFetchStatus, settings);
    }

    public synchronized String getString(String key) {
        Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
