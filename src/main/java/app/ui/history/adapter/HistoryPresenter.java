/*
 * Paged presenter for the history list that produces VideoListItem rows for a HistoryView; here it
 * only keeps the analytics tracker and data dependencies it is given.
 */
package app.ui.history.adapter;

import app.video.data.AnalyticsTracker;
import app.video.data.VideoDependencies;
import app.model.video.Video;
import app.model.video.listitem.VideoListItem;
import app.mvp.PagedPresenter;

public final class HistoryPresenter extends PagedPresenter<VideoListItem, HistoryView, Video> {

  public final VideoDependencies dataManager;
  public final AnalyticsTracker analyticsHelper;

  public HistoryPresenter(final AnalyticsTracker analyticsHelper,
      final VideoDependencies dataManager) {
    super();

    this.analyticsHelper = analyticsHelper;
    this.dataManager = dataManager;
  }
}
