// Stand-in for Firebase's FirebaseApp (Firebase is not served): the default app, which holds the
// application context and the app's Remote Config. Each initializeApp starts a new app, as a process start would.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;
    public final FirebaseRemoteConfig remoteConfig = new FirebaseRemoteConfig();

    private FirebaseApp(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context);
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
