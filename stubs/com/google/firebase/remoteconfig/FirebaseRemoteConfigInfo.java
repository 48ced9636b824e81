// Stand-in for Firebase Remote Config's info (not served): the last fetch's status and the settings.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigInfo {
    private final int lastFetchStatus;
    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(int lastFetchStatus, FirebaseRemoteConfigSettings configSettings) {
        this.lastFetchStatus = lastFetchStatus;
        this.configSettings = configSettings;
    }

    public int getLastFetchStatus() {
        return lastFetchStatus;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
