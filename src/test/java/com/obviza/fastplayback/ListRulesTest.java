/*
 * Runs checks on the history list parts without a screen. It covers how HistoryPresenter turns its
 * loaded pages and state flags into rows, and what detach does to its disposables and view. It
 * also covers how HistoryDiffCallback compares rows, how HistoryAdapter clears a thumbnail when a
 * holder is rebound, and how the ItemAbout widget hides empty parts. The presenter is set up
 * through its page map and setters, then asked to rebuild, while a stub view records the list it
 * receives.
 */
package com.obviza.fastplayback;

import static com.obviza.fastplayback.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.video.Video;
import app.model.video.listitem.EmptyVideoListItem;
import app.model.video.listitem.ErrorVideoListItem;
import app.model.video.listitem.LoadingVideoListItem;
import app.model.video.listitem.VideoItem;
import app.model.video.listitem.VideoListItem;
import app.model.video.listitem.VideoListItemType;
import app.ui.history.adapter.HistoryAdapter;
import app.ui.history.adapter.HistoryDiffCallback;
import app.ui.history.adapter.HistoryPresenter;
import app.ui.history.adapter.HistoryView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.fastplayback.core.injection.component.BaseApplicationComponent;
import com.obviza.fastplayback.ui.FastPlaybackApplication;
import com.obviza.fastplayback.ui.widget.ItemAbout;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {
    /**
     * The last list passed to the stub view's showItems, or null until the presenter has delivered
     * one.
     */
    private List<VideoListItem> shown;

    private static Video video(String page, String title) {
        return new Video(page, page + ".mp4", title, null, 1L);
    }

    /**
     * Resets the field and waits, because the rows can arrive after updateView returns.
     */
    private List<VideoListItem> build(HistoryPresenter presenter) {
        shown = null;
        presenter.updateView();
        until(() -> shown != null);
        return shown;
    }

    @Test
    public void theHistoryListIsThePagesInOrderThenAnErrorOrLoadingRowOrElseTheEmptyRowAndDetachDisposes() {
        BaseApplicationComponent component = ((FastPlaybackApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        HistoryPresenter presenter = new HistoryPresenter(component.analyticsTracker(), component.videoDependencies());
        presenter.attachView(new HistoryView() {
            @Override public void openVideo(String pageUrl) { }
            @Override public void showItems(List<VideoListItem> items) { shown = items; }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public void showError() { }
        });
        Video a = video("a", "A"), b = video("b", "B"), c = video("c", "C");
        // With no pages loaded and no error or end flag set, the list is only the empty row.
        assertEquals(Collections.singletonList(EmptyVideoListItem.INSTANCE), build(presenter));

        presenter.getPages().put(1, Arrays.asList(a, b));
        presenter.getPages().put(2, Collections.singletonList(c));
        // Pages after the current page are left out. With current page 1 only a and b appear, and
        // moving to page 2 adds c.
        assertEquals(Arrays.asList(new VideoItem(a), new VideoItem(b)), build(presenter));
        presenter.setCurrentPage(2);
        assertEquals(Arrays.asList(new VideoItem(a), new VideoItem(b), new VideoItem(c)), build(presenter));
        presenter.setEndReached(true);
        // Setting endReached puts the loading row after the three videos, at index 3.
        assertEquals(LoadingVideoListItem.INSTANCE, build(presenter).get(3));
        Exception failure = new Exception("broken");
        presenter.setError(failure);
        // Once an error is set, the error row takes the loading row's place at the end.
        assertEquals(Arrays.asList(new VideoItem(a), new VideoItem(b), new VideoItem(c), new ErrorVideoListItem(failure)), build(presenter));

        Disposable running = Disposables.empty();
        presenter.disposables.add(running);
        // detach disposes work added earlier and drops the view. A Disposable added afterwards is
        // kept live.
        presenter.detach();
        assertTrue(running.isDisposed());
        assertNull(presenter.mvpView);
        Disposable later = Disposables.empty();
        presenter.disposables.add(later);
        assertFalse(later.isDisposed());
    }

    @Test
    public void historyRowsAreTheSameByPageAndUnchangedByContent() {
        List<VideoListItem> before = Arrays.asList(new VideoItem(video("a", "A")), EmptyVideoListItem.INSTANCE);
        List<VideoListItem> after = Arrays.asList(new VideoItem(video("a", "A2")), new VideoItem(video("b", "B")), EmptyVideoListItem.INSTANCE);
        // The new list is passed first and the old list second, as the size checks below show.
        HistoryDiffCallback diff = new HistoryDiffCallback(after, before);
        assertEquals(2, diff.getOldListSize());
        assertEquals(3, diff.getNewListSize());
        // Rows match by page url. Old a and new a (now titled A2) are the same item with changed
        // contents. Old a and new b are different items. The two empty rows, old index 1 and new
        // index 2, have equal contents.
        assertTrue(diff.areItemsTheSame(0, 0));
        assertFalse(diff.areContentsTheSame(0, 0));
        assertFalse(diff.areItemsTheSame(0, 1));
        assertTrue(diff.areContentsTheSame(1, 2));
    }

    @Test
    public void aRowReboundToAVideoWithoutAnImageDropsItsPendingThumbnail() {
        HistoryAdapter adapter = new HistoryAdapter(null);
        adapter.items = Arrays.asList(new VideoItem(new Video("a", "a.mp4", "A", "http://127.0.0.1/a.jpg", 1L)),
                new VideoItem(video("b", "B")));
        // Inflates a video row inside a parent themed with the app theme, so the row layout can
        // resolve its theme attributes.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(
                new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), VideoListItemType.VIDEO.ordinal());
        adapter.onBindViewHolder(row, 0);
        ImageView image = row.itemView.findViewById(R.id.itemVideoImage);
        // A new Glide target on the same view reads the request stored on it. After binding a
        // video with an image url, one is set.
        assertNotNull(new DrawableImageViewTarget(image).getRequest());
        adapter.onBindViewHolder(row, 1);
        // Rebinding the holder to a video without an image must leave no request and no picture,
        // so the first video's thumbnail has nothing left to show into the reused row.
        assertNull(new DrawableImageViewTarget(image).getRequest());
        assertNull(image.getDrawable());
    }

    @Test
    public void anAboutRowHidesAMissingSubtitleAndIcon() {
        ItemAbout row = new ItemAbout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.aboutTitle, "Title").build());
        assertEquals("Title", ((TextView) row.findViewById(R.id.item_about_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.item_about_subtitle).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_about_icon).getVisibility());
        row.setSubtitle("Sub");
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_about_subtitle).getVisibility());
        // An empty subtitle hides the line again, the same as a missing one.
        row.setSubtitle("");
        assertEquals(View.GONE, row.findViewById(R.id.item_about_subtitle).getVisibility());

        row = new ItemAbout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aboutIcon, "@drawable/ic_about_rate").addAttribute(R.attr.aboutSubtitle, "S").build());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_about_icon).getVisibility());
        assertEquals("S", ((TextView) row.findViewById(R.id.item_about_subtitle)).getText().toString());
    }
}
