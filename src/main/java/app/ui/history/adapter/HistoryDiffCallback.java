/*
 * Tells DiffUtil how two versions of the history list differ: rows count as the same item when
 * their keys are equal, and as unchanged when the whole items are equal.
 */
package app.ui.history.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.model.video.listitem.VideoListItem;

import java.util.List;
import java.util.Objects;

public final class HistoryDiffCallback extends DiffUtil.Callback {

  public final List<VideoListItem> newItems;
  public final List<VideoListItem> oldItems;

  public HistoryDiffCallback(final List<VideoListItem> newItems, final List<VideoListItem> oldItems) {
    this.newItems = newItems;
    this.oldItems = oldItems;
  }

  @Override public int getOldListSize() {
    return oldItems.size();
  }

  @Override public int getNewListSize() {
    return newItems.size();
  }

  @Override
  public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
    var newItem = newItems.get(newItemPosition);
    var oldItem = oldItems.get(oldItemPosition);
    // Objects.equals treats two null keys as equal, so rows without a key match each other.
    return Objects.equals(newItem.getKey(), oldItem.getKey());
  }

  @Override
  public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
    // An item that keeps its key but changes its fields is rebound instead of moved.
    return Objects.equals(newItems.get(newItemPosition), oldItems.get(oldItemPosition));
  }
}
