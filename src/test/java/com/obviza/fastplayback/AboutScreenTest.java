/*
 * Runs the main activity under Robolectric and checks its about rows. The tests check that the
 * rows are shown with the version, that each click starts the expected screen or view intent, and
 * that each click records its analytics event. The shadow log is cleared after setup, so anything
 * logged while the activity starts is dropped before any click.
 */
package com.obviza.fastplayback;

import static com.obviza.fastplayback.TestUtil.events;
import static com.obviza.fastplayback.TestUtil.findText;
import static com.obviza.fastplayback.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.obviza.fastplayback.ui.features.history.HistoryActivity;
import com.obviza.fastplayback.ui.features.main.MainActivity;
import com.obviza.fastplayback.ui.features.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {
    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, so its views exist and can be
        // clicked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
        ShadowLog.clear();
    }

    private Intent click(int row) {
        activity.findViewById(row).performClick();
        until(() -> true);
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // once. It returns null when nothing was started, which the snackbar test relies on.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void showsTheSevenRowsAndTheVersion() {
        View version = activity.findViewById(R.id.about_version_item);
        assertNotNull(findText(version, "Version"));
        assertNotNull(findText(version, "1.0"));
        // The version row is checked separately above; the loop covers the six clickable rows,
        // making seven in all.
        for (int row : new int[]{R.id.about_rate_app, R.id.about_contact_us, R.id.about_share_app,
                R.id.about_history, R.id.about_settings, R.id.about_privacy}) {
            assertEquals(View.VISIBLE, activity.findViewById(row).getVisibility());
        }
        assertEquals("Fast Playback", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.mainToolbar)).getTitle());
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent intent = click(R.id.about_rate_app);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store intent uses the app's package id as the details id.
        assertEquals("https://play.google.com/store/apps/details?id=com.obviza.fastplayback", intent.getDataString());
        assertEquals("click_rate_us null", events().get(0));
    }

    @Test
    public void contactOpensAMailDraftWhenAMailAppIsThere() {
        // Registering an activity with a mailto SENDTO filter lets the package manager resolve the
        // draft intent, so the contact row starts it instead of showing the snackbar.
        ComponentName mail = new ComponentName("org.mail", "org.mail.Compose");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);

        Intent intent = click(R.id.about_contact_us);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("feedback@fastplayback.example", intent.getData().getSchemeSpecificPart());
        assertEquals("Feedback on version 1.0 (1)", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("click_send_feedback null", events().get(0));
    }

    @Test
    public void contactShowsASnackbarWithoutAMailApp() {
        // With no activity registered for mailto, nothing is started, so the click result is null
        // and a snackbar message is shown instead.
        assertNull(click(R.id.about_contact_us));
        TextView message = findText(activity.getWindow().getDecorView(), "No email app is installed");
        assertNotNull(message);
        assertTrue(message.isShown());
    }

    @Test
    public void historySettingsAndPrivacyOpenTheirScreens() {
        assertEquals(HistoryActivity.class.getName(), click(R.id.about_history).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), click(R.id.about_settings).getComponent().getClassName());
        Intent privacy = click(R.id.about_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://docs.example/Pages/privacy_policy.html", privacy.getDataString());
        // Three clicks in one test give three events, in click order.
        assertEquals("[click_history null, click_main_settings null, click_privacy_policy null]", events().toString());
    }
}
