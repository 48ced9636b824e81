package app.ui.history.adapter;

import app.model.video.listitem.VideoListItem;
import app.mvp.MvpListView;

/**
 * History list view that can also open a video.
 */
public interface HistoryView extends MvpListView<VideoListItem> {

  /**
   * Opens the video of the given page URL in the player.
   */
  void openVideo(String pageUrl);
}
