/*
 * Runs the player screen end to end, launched with a shared page url, against a MockWebServer. The
 * server answers with a page holding a title, a video link and an image, a page with no video, the
 * video file itself, or 404 for anything else. The tests follow a page from fetch and parse to
 * storage and playback, then play it again from storage. They also check that the presenter
 * survives recreation, what happens with no video or a failed fetch, and the sound, speed,
 * controls and share actions. requested keeps every path in order, so tests can tell which fetches
 * actually happened.
 */
package com.obviza.fastplayback;

import static com.obviza.fastplayback.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import app.playback.page.PagePresenter;
import app.playback.page.PlayerFragment;

import com.obviza.fastplayback.ui.features.player.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requested = new ArrayList<>();
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity activity;
    private PlayerFragment fragment;

    @Before
    public void servePages() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Records each path, with its query, before answering, so the tests can count page
                // and video fetches.
                requested.add(request.getPath());
                String video = server.url("/v/clip.mp4").toString();
                switch (request.getPath()) {
                    case "/page":
                        return new MockResponse().setHeader("Content-Type", "text/html").setBody(
                                "<html><span id=\"pageTitle\">My clip | Site</span> hd_src:\"" + video + "?a=1&amp;b=2\""
                                + "<div class=\"_4lpe _3htz\"><img class=\"_4lpf\" alt=\"\" src=\"https://127.0.0.1/i.jpg?x=1&amp;y=2\" /></div>");
                    case "/nothing":
                        return new MockResponse().setHeader("Content-Type", "text/html").setBody("<html>no video here</html>");
                    // This case matches only once the &amp; from the page has become a plain &, so
                    // a request here shows the parsed url was decoded.
                    case "/v/clip.mp4?a=1&b=2":
                        return new MockResponse().setHeader("Content-Type", "video/mp4").setBody("....");
                    default:
                        // Any other path, such as /missing, gets a 404.
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void play(String path) {
        // Launches the screen as a share target, with ACTION_SEND and the page url in EXTRA_TEXT.
        controller = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, server.url(path).toString())).setup();
        activity = controller.get();
        fragment = (PlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.playerContainer);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void aSharedPageIsFetchedParsedStoredAndPlayedThenPlayedAgainFromStorage() {
        // The page request is recorded as plain /page, so the ref=share query is not sent when the
        // page is fetched.
        play("/page?ref=share");
        until(() -> fragment.getPresenter().videoReady);
        // The toolbar shows only "My clip"; the " | Site" part of the page title is not shown.
        assertEquals("My clip", ((Toolbar) view(R.id.playerToolbar)).getTitle());
        assertEquals(View.GONE, view(R.id.postProgressWheel).getVisibility());
        assertEquals(server.url("/v/clip.mp4").toString() + "?a=1&b=2", fragment.getPresenter().video.videoUrl);
        assertEquals("https://127.0.0.1/i.jpg?x=1&y=2", fragment.getPresenter().video.imageUrl);
        assertEquals("[/page, /v/clip.mp4?a=1&b=2]", requested.toString());

        // Playing the same page again fetches only the video. The page itself is not requested
        // again, yet the title still appears, coming from what was stored.
        play("/page");
        until(() -> fragment.getPresenter().videoReady);
        assertEquals("My clip", ((Toolbar) view(R.id.playerToolbar)).getTitle());
        assertEquals("[/page, /v/clip.mp4?a=1&b=2, /v/clip.mp4?a=1&b=2]", requested.toString());

        PagePresenter presenter = fragment.getPresenter();
        // Recreation keeps the same presenter and makes no further page request. Destroying the
        // screen then clears the fragment's player field.
        controller.recreate();
        fragment = (PlayerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.playerContainer);
        assertSame(presenter, fragment.getPresenter());
        until(() -> fragment.getPresenter().videoReady);
        assertEquals(1, requested.stream().filter("/page"::equals).count());
        controller.pause().stop().destroy();
        assertNull(fragment.exoPlayer);
    }

    @Test
    public void aPageWithoutAVideoClosesWithAMessage() {
        play("/nothing");
        // With no video link on the page, the screen finishes itself and shows a toast.
        until(() -> activity.isFinishing());
        assertEquals("Can't find a video on this page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedFetchHidesTheWheelAndReportsTheError() {
        play("/missing");
        // After a 404 the progress wheel is hidden but the screen stays open. The failure reaches
        // Crashlytics as a recorded exception whose message contains ": Error loading page".
        until(() -> view(R.id.postProgressWheel).getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) {
            reported |= item.throwable != null && item.throwable.getMessage().contains(": Error loading page");
        }
        assertTrue(reported);
    }

    @Test
    public void theControlsChangeSoundAndSpeedShowAndHideAndShare() {
        play("/page");
        until(() -> fragment.getPresenter().videoReady);
        PagePresenter presenter = fragment.getPresenter();
        TextView speed = (TextView) view(R.id.exoSpeedLabel);
        assertEquals("1x", speed.getText().toString());

        view(R.id.exoSound).performClick();
        assertTrue(presenter.muted);
        // Muting sets the player volume to 0 and changes the sound button's description. Unmuting
        // restores a volume of 1.
        assertEquals(0f, fragment.exoPlayer.volume, 0f);
        assertEquals("Turn the sound on", view(R.id.exoSound).getContentDescription());
        view(R.id.exoSound).performClick();
        assertEquals(1f, fragment.exoPlayer.volume, 0f);

        // Each plus step adds 0.25 and the label drops trailing zeros. From 1x, one step gives
        // 1.25x, three more give 2x, minus gives 1.75x, and tapping the label resets to 1x.
        view(R.id.exoSpeedPlus).performClick();
        assertEquals("1.25x", speed.getText().toString());
        // The label changes at once, but the speed read from the player is checked only after
        // waiting, so it is applied later. The chosen speed is also saved under playback_speed.
        until(() -> fragment.exoPlayer.c_4.f.playbackParameters.speed == 1.25f);
        assertEquals(1.25f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat("playback_speed", 0f), 0f);
        for (int i = 0; i < 3; i++) {
            view(R.id.exoSpeedPlus).performClick();
        }
        assertEquals("2x", speed.getText().toString());
        view(R.id.exoSpeedMinus).performClick();
        assertEquals("1.75x", speed.getText().toString());
        speed.performClick();
        assertEquals("1x", speed.getText().toString());
        assertEquals(1f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat("playback_speed", 0f), 0f);

        // Each tap on the player view toggles the controls' visibility.
        view(R.id.playerView).performClick();
        assertFalse(presenter.controlsVisible);
        view(R.id.playerView).performClick();
        assertTrue(presenter.controlsVisible);

        ((Toolbar) view(R.id.playerToolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(presenter.video.videoUrl, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
