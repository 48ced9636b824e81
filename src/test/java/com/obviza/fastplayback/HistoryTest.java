/*
 * Drives the history screen against the app's own video database. It covers rows for stored
 * videos, rows for videos inserted after the screen opens, the empty and error rows, retry,
 * tapping a row to open the player, the toolbar's back button, and how the screen's presenter
 * survives recreation. Videos are written directly with InsertVideoCallable. Rows appear
 * asynchronously, so each check first waits with until for the expected text. The last two tests
 * read the fragment's presenter to check which page subscription stays live and that a restored
 * screen keeps its presenter.
 */
package com.obviza.fastplayback;

import static com.obviza.fastplayback.TestUtil.events;
import static com.obviza.fastplayback.TestUtil.findText;
import static com.obviza.fastplayback.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.db.InsertVideoCallable;
import app.db.VideoDatabase;
import app.model.dbo.VideoDbo;
import app.ui.history.adapter.HistoryPresenter;

import com.obviza.fastplayback.ui.FastPlaybackApplication;
import com.obviza.fastplayback.ui.features.history.HistoryActivity;
import com.obviza.fastplayback.ui.features.history.HistoryFragment;
import com.obviza.fastplayback.ui.features.player.PlayerActivity;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private VideoDatabase database;
    private HistoryActivity activity;

    @Before
    public void openTheAppsDatabase() {
        // Uses the database that the application's component already holds, so the rows stored
        // here are the ones the screen loads.
        database = ((FastPlaybackApplication) RuntimeEnvironment.getApplication())
                .getApplicationComponent().videoDependencies().databaseHelper;
    }

    private void store(String page, String title, String image) {
        // The file url is the page url plus ".mp4". Calling call directly runs the insert at once
        // on the test thread.
        new InsertVideoCallable<>(database, new VideoDbo(page, page + ".mp4", title, image, 1L)).call();
    }

    private RecyclerView open() {
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Clears the log collected during setup, so later checks start from the screen as opened.
        ShadowLog.clear();
        return activity.findViewById(R.id.historyRecycler);
    }

    private View row(RecyclerView list, String text) {
        // Waits until a view with the text exists, then looks it up again to return it.
        until(() -> findText(list, text) != null);
        return findText(list, text);
    }

    @Test
    public void showsEachStoredVideoAndNewOnesAsTheyAreStored() {
        store("http://127.0.0.1/a", "First clip", "http://127.0.0.1/a.jpg");
        store("http://127.0.0.1/b", null, null);
        RecyclerView list = open();
        // The text's grandparent is taken as the row's own view. A row whose video has an image
        // hides the placeholder icon.
        View first = (View) row(list, "First clip").getParent().getParent();
        // The second video was stored without a title or image, so its row shows the fallback
        // "Untitled video" and keeps its placeholder icon visible.
        View second = (View) row(list, "Untitled video").getParent().getParent();
        assertEquals(View.GONE, first.findViewById(R.id.itemVideoIcon).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.itemVideoIcon).getVisibility());

        // This video is stored after the screen has opened and still shows up, so the list follows
        // later inserts into the table.
        store("http://127.0.0.1/c", "Third clip", null);
        row(list, "Third clip");
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyHistorySaysSo() {
        assertNotNull(row(open(), "No videos found"));
        // The empty state is a row of its own, so the adapter counts 1 rather than 0.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.historyRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadShowsAnErrorRowAndRetryLoadsAgain() {
        // Renaming the table makes the screen's first load fail. The table is renamed back before
        // retry is clicked, so the second load succeeds.
        database.briteDatabase.getWritableDatabase().execSQL("ALTER TABLE videos RENAME TO gone");
        RecyclerView list = open();
        View error = (View) row(list, "Your videos could not be loaded").getParent();
        database.briteDatabase.getWritableDatabase().execSQL("ALTER TABLE gone RENAME TO videos");
        store("http://127.0.0.1/a", "First clip", null);
        // Retry starts a new load, which finds the single video stored after the table came back.
        error.findViewById(R.id.errorRetry).performClick();
        row(list, "First clip");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingARowPlaysItsPageAndBackLeaves() {
        store("http://127.0.0.1/a", "First clip", null);
        RecyclerView list = open();
        ((View) row(list, "First clip").getParent().getParent()).performClick();
        // The tap starts the player with the page url in EXTRA_TEXT and records one click event.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("[click_video_from_history null]", events().toString());

        Toolbar toolbar = activity.findViewById(R.id.historyToolbar);
        // Clicks each ImageButton child of the toolbar, which reaches the navigation button;
        // afterwards the screen must be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    private static HistoryPresenter presenterOf(HistoryActivity activity) {
        // Reads the presenter field of the fragment held in the history layout's fragment slot.
        return ((HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.historyFragment)).presenter;
    }

    @Test
    public void afterARotationTheLiveListIsTheOneThatLeavingStops() {
        store("http://127.0.0.1/a", "First clip", null);
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        // Waits until page 1 has loaded, so a subscription for it exists before the rotation.
        until(() -> presenterOf(controller.get()).getPages().containsKey(1));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The page 1 subscription taken after recreation must be live, and destroying the
        // recreated screen must dispose it.
        Disposable live = presenterOf(controller.get()).getPageDisposables().get(1);
        assertFalse(live.isDisposed());
        controller.pause().stop().destroy();
        assertTrue(live.isDisposed());
    }

    @Test
    public void aScreenRestoredInANewProcessKeepsItsStateWhenANewOneCloses() {
        Bundle saved = new Bundle();
        Robolectric.buildActivity(HistoryActivity.class).setup().saveInstanceState(saved);
        // As restored in a new process, whose id counter has not yet reached the saved id.
        saved.putLong("KEY_ACTIVITY_ID", saved.getLong("KEY_ACTIVITY_ID") + 1);
        ActivityController<HistoryActivity> restored = Robolectric.buildActivity(HistoryActivity.class).setup(saved);
        HistoryPresenter presenter = presenterOf(restored.get());
        // A separate screen is opened and closed; recreating the restored screen must still return
        // the same presenter.
        Robolectric.buildActivity(HistoryActivity.class).setup().pause().stop().destroy();
        restored.recreate();
        assertSame(presenter, presenterOf(restored.get()));
    }
}
