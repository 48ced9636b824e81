package app.ui.history.adapter;

import app.model.video.listitem.VideoListItem;
import app.mvp.MvpListView;

/**
 * History list view that can also show an error.
 */
public interface HistoryView extends MvpListView<VideoListItem> {

  /**
   * Shows the given error message.
   */
  void showError(String message);
}
