package com.fastplayback.core.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (an activity resumes while it was in the
 * background) and when it goes to the background (no activity resumes shortly after the last
 * pause, so moving between the app's own screens does not count).
 */
public final class Foreground implements Application.ActivityLifecycleCallbacks {

    public static final long CHECK_DELAY = 500;
    public static Foreground instance;

    public final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean foreground;
    private Runnable check;

    public interface ForegroundListener {
        void onBecameForeground();

        void onBecameBackground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (check != null) {
            handler.removeCallbacks(check);
            check = null;
        }
        if (!foreground) {
            foreground = true;
            for (ForegroundListener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (check != null) {
            handler.removeCallbacks(check);
        }
        check = () -> {
            check = null;
            if (foreground) {
                foreground = false;
                for (ForegroundListener listener : listeners) {
                    listener.onBecameBackground();
                }
            }
        };
        handler.postDelayed(check, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
