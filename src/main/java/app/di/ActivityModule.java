package app.di;

import android.app.Activity;

/**
 * The activity an ActivityComponent is made for.
 */
public final class ActivityModule {
    public final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
