/*
 * Tests the video page parser on hand-built HTML and the player presenter's reading of saved
 * settings. parse() wraps a page in a successful retrofit response and runs it through a parser
 * tied to a fixed page URL. It then unwraps the Optional's value, so null means the page yielded
 * no video. The settings test writes preferences with commit, so each presenter built afterwards
 * sees them at once.
 */
package com.obviza.fastplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.model.Optional;
import app.model.dbo.VideoDbo;
import app.playback.page.PagePresenter;
import app.video.data.VideoFetcher;
import app.video.data.VideoParser;

import com.fastplayback.core.injection.component.BaseApplicationComponent;
import com.obviza.fastplayback.ui.FastPlaybackApplication;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest {
    /**
     * Taken from the running application, so the parser and the presenters share its dependencies
     * and preference store.
     */
    private final BaseApplicationComponent component =
            ((FastPlaybackApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();

    private VideoDbo parse(String page) throws Exception {
        VideoParser<Object, Object> parser = new VideoParser<>(new VideoFetcher<>(component.videoDependencies(), "http://127.0.0.1/p"));
        Optional<?> result = (Optional<?>) parser.apply(Response.success(ResponseBody.create(MediaType.get("text/html"), page)));
        return (VideoDbo) result.value;
    }

    @Test
    public void thePageParserTakesTheFirstMp4WithItsTitleCutAtTheBarAndItsImage() throws Exception {
        // Differs from the next page in its opening title tag with an id and in a webm entry
        // before the mp4; with these the result is null.
        VideoDbo video = parse("<title id=\"pageTitle\">  Cat video | My site<"
                + " hd_src:\"https://127.0.0.1/v/clip.webm\" hd_src:\"https://127.0.0.1/v/clip.mp4?a=1&amp;b=2\""
                + "<div class=\"_4lpe _3htz\"><img class=\"_4lpf\" alt=\"\" src=\"https://127.0.0.1/i.jpg?w=1&amp;h=2\" /></div>");
        assertNull(video);

        video = parse("\"pageTitle\">  Cat video | My site< hd_src:\"https://127.0.0.1/v/clip.mp4?a=1&amp;b=2\""
                + "<div class=\"_4lpe _3htz\"><img class=\"_4lpf\" alt=\"\" src=\"https://127.0.0.1/i.jpg?w=1&amp;h=2\" /></div>");
        // The &amp; entities are decoded in both URLs, and the title is trimmed and cut before the
        // bar.
        assertEquals("https://127.0.0.1/v/clip.mp4?a=1&b=2", video.videoUrl);
        assertEquals("Cat video", video.videoTitle);
        assertEquals("https://127.0.0.1/i.jpg?w=1&h=2", video.imageUrl);
        // The page URL comes from the fetcher, not from the HTML.
        assertEquals("http://127.0.0.1/p", video.pageUrl);

        // An mp4 source without title or image markup still gives a video, with both fields null.
        video = parse("hd_src:\"https://127.0.0.1/v/clip.mp4\"");
        assertNull(video.videoTitle);
        assertNull(video.imageUrl);
        // A source URL that names no mp4 file gives no video, and neither does a page with no
        // source at all.
        assertNull(parse("hd_src:\"https://127.0.0.1/\""));
        assertNull(parse("<html>no video</html>"));
    }

    @Test
    public void thePlayerTakesItsSpeedStepMuteAndSpeedFromTheSettings() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Each pair is a stored step and the step expected from it. 0.1, 0.25 and 0.5 are taken as
        // given, while an empty value and 1 both fall back to 0.25.
        String[][] steps = {{"0.1", "0.1"}, {"0.25", "0.25"}, {"0.5", "0.5"}, {"", "0.25"}, {"1", "0.25"}};
        for (String[] step : steps) {
            // commit() writes synchronously, so the presenter built next reads this value.
            preferences.edit().putString("pref_key_speed_jump", step[0]).commit();
            PagePresenter presenter = new PagePresenter(component.videoDependencies(), component.preferencesHelper());
            assertEquals(Float.parseFloat(step[1]), presenter.speedStep, 0f);
        }
        // This test has set no mute or speed yet, so the presenter shows the defaults: unmuted and
        // a speed of 1.
        PagePresenter presenter = new PagePresenter(component.videoDependencies(), component.preferencesHelper());
        assertFalse(presenter.muted);
        assertEquals(1f, presenter.playbackSpeed, 0f);

        // Both values are committed together before the next presenter is built, so it picks up
        // mute and 1.75 at once.
        preferences.edit().putBoolean("pref_key_initial_mute_sound", true).putFloat("playback_speed", 1.75f).commit();
        presenter = new PagePresenter(component.videoDependencies(), component.preferencesHelper());
        assertTrue(presenter.muted);
        assertEquals(1.75f, presenter.playbackSpeed, 0f);
    }
}
