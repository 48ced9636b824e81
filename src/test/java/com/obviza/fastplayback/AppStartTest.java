/*
 * Checks app start-up under Robolectric: the application gets its config helper and a 36-character
 * user id, which it reports once to the analytics log. Setting up the main activity logs an app
 * open and counts it. A later resume counts as a new open only after the app has been in the
 * background longer than the buffer. Running onCreate again keeps the stored id and logs nothing
 * under that tag. One preferences store is shared by all steps, so each check depends on the
 * values the steps before it left there.
 */
package com.obviza.fastplayback;

import static com.obviza.fastplayback.TestUtil.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.obviza.fastplayback.ui.FastPlaybackApplication;
import com.obviza.fastplayback.ui.features.main.MainActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Moves the main looper's clock forward by the given time and runs whatever becomes due, so
     * delayed main-thread work has run before the next assertion.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void theAppIsInjectedCountsOpensAfterTheBufferAndKeepsItsUserId() {
        FastPlaybackApplication app = (FastPlaybackApplication) RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        assertNotNull(app.configHelper);
        String userId = preferences.getString("user_id", "");
        assertEquals(36, userId.length());
        assertEquals("setUserId " + userId, ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Collections.singletonList("app_open_1 null"), events());
        assertEquals(1, preferences.getInt("open_app_count", 0));

        controller.pause();
        idle(Duration.ofSeconds(1));
        // Pausing stores a positive background timestamp once the looper has idled.
        assertTrue(preferences.getLong("last_background_time", 0L) > 0L);
        // The app was away for only about a second, which is inside the buffer, so neither the
        // event list nor the open count grows.
        controller.resume();
        assertEquals(1, events().size());
        assertEquals(1, preferences.getInt("open_app_count", 0));

        // Away for 31 minutes, more than the 30 of open_app_buffer_minutes.
        controller.pause();
        idle(Duration.ofSeconds(1));
        // Instead of waiting, this moves the stored background time back by 31 minutes, so the
        // resume sees a gap past the buffer. commit, unlike apply, writes it before the next line
        // runs.
        long away = preferences.getLong("last_background_time", 0L) - Duration.ofMinutes(31).toMillis();
        preferences.edit().putLong("last_background_time", away).commit();
        controller.resume();
        assertEquals(2, events().size());
        assertEquals(2, preferences.getInt("open_app_count", 0));

        ShadowLog.clear();
        // The user id was already stored, so running start-up again must keep it and must not
        // report it to analytics a second time.
        app.onCreate();
        assertEquals(userId, preferences.getString("user_id", ""));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
    }
}
