/*
 * Drives the settings screen and then checks that a newly opened player reads what was chosen
 * there. It stores a playback speed of 1.5, picks the third entry of the speed-step dialog and
 * toggles start-muted. It then verifies the stored preferences and the two logged analytics
 * events. Next it inserts a video row and opens the player with a shared-text intent for that page
 * URL. The player's presenter must show a step of 0.5, a speed of 1.0 and muted sound, and the
 * player must show a volume of 0.
 */
package com.obviza.fastplayback;

import static com.obviza.fastplayback.TestUtil.events;
import static com.obviza.fastplayback.TestUtil.findText;
import static com.obviza.fastplayback.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import app.db.InsertVideoCallable;
import app.model.dbo.VideoDbo;
import app.playback.page.PagePresenter;
import app.playback.page.PlayerFragment;

import c.g.a.b.g0;

import com.obviza.fastplayback.ui.FastPlaybackApplication;
import com.obviza.fastplayback.ui.features.player.PlayerActivity;
import com.obviza.fastplayback.ui.features.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void changingTheStepShowsItResetsTheSpeedAndTheNextPlayerUsesBothSettings() {
        FastPlaybackApplication app = (FastPlaybackApplication) RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        preferences.edit().putFloat("playback_speed", 1.5f).apply();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Clearing the log drops whatever was logged while the screen was built, so events() later
        // lists only the two clicks.
        ShadowLog.clear();
        View list = activity.findViewById(R.id.settingsToolbar).getRootView();
        // Waits until the stored step summary, 0.25x, is drawn, which shows the preference list
        // has been bound.
        until(() -> findText(list, "0.25x") != null);

        ((View) findText(list, "Speed step").getParent().getParent()).performClick();
        // The chooser dialog is the second fragment in the manager, so the test waits for it
        // before reading its dialog.
        until(() -> activity.getSupportFragmentManager().getFragments().size() > 1);
        DialogFragment choose = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(1);
        ListView items = ((AlertDialog) choose.getDialog()).getListView();
        // Position 2 is the third entry, which the following checks expect to store 0.5.
        items.performItemClick(items.getChildAt(2), 2, 2);
        until(() -> findText(list, "0.5x") != null);
        assertEquals("0.5", preferences.getString("pref_key_speed_jump", null));
        // The speed stored as 1.5 at the start now reads 1.0, so a step change resets it.
        assertEquals(1.0f, preferences.getFloat("playback_speed", 0f), 0f);

        ((View) findText(list, "Start with the sound off").getParent().getParent()).performClick();
        assertEquals(true, preferences.getBoolean("pref_key_initial_mute_sound", false));
        assertEquals("[click_speed_jump_pref null, click_initial_mute_sound_pref null]", events().toString());

        // The video is stored under the same page URL that the intent below shares.
        new InsertVideoCallable<>(app.getApplicationComponent().videoDependencies().databaseHelper,
                new VideoDbo("http://127.0.0.1/a", "http://127.0.0.1/a.mp4", "A clip", null, 1L)).call();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "http://127.0.0.1/a")).setup().get();
        PlayerFragment fragment = (PlayerFragment) player.getSupportFragmentManager().findFragmentById(R.id.playerContainer);
        PagePresenter presenter = fragment.getPresenter();
        assertEquals(0.5f, presenter.speedStep, 0f);
        assertEquals(1.0f, presenter.playbackSpeed, 0f);
        assertTrue(presenter.muted);
        // Muting shows both as a player volume of 0 and as the sound button offering to turn sound
        // on.
        assertEquals(0f, fragment.exoPlayer.volume, 0f);
        assertEquals("Turn the sound on", player.findViewById(R.id.exoSound).getContentDescription());
    }
}
