package app.player.core.prefs;

import android.content.Context;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

/**
 * The app's default shared preferences, which the settings screen writes too.
 */
public final class PreferencesHelper {

    public final Context context;
    public final RxSharedPreferences preferences;

    public PreferencesHelper(Context context, RxSharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /** Stores the speed the player starts at. */
    public void setCurrentSpeed(float speed) {
        preferences.getFloat("playback_speed", 1.0F).set(speed);
    }
}
