// Stand-in for Firebase Crashlytics (not served): writes each exception, message and user id it
// receives as a log line, while collection is enabled.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e("FirebaseCrashlytics", "recordException", throwable);
        }
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i("FirebaseCrashlytics", "log " + message);
        }
    }

    public void setUserId(String id) {
        if (collectionEnabled) {
            Log.i("FirebaseCrashlytics", "setUserId " + id);
        }
    }
}
