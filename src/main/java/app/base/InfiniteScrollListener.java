/*
 * Scroll listener for a staggered grid that asks its subclass to load more items as the user nears
 * the end of the list. On each scroll it reads every span's last visible position into a reused
 * buffer and takes the highest. While the loader reports inactive, it records the item count in
 * previousTotal and calls onLoadMore once the remaining-item test passes.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.mvp.MvpLifecycle;
import kotlin.jvm.internal.Intrinsics;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

  public int previousTotal;
  public final StaggeredGridLayoutManager layoutManager;
  public MvpLifecycle loader;
  public final int[] lastPositions;

  public InfiniteScrollListener(StaggeredGridLayoutManager layoutManager, int spanCount, MvpLifecycle loader) {
    Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");

    this.layoutManager = layoutManager;
    this.loader = loader;
    this.lastPositions = new int[spanCount];
  }

  public abstract void onLoadMore();

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

    int size = recyclerView.getChildCount();
    int visible = layoutManager.getItemCount();

    int[] lastPosition = this.lastPositions;
    lastPosition = getLastVisibleItemPositions(layoutManager, lastPosition);
    int last = 0;
    for (int i : lastPosition) {
      if (i > last) {
        last = i;
      }
    }

    if (visible > previousTotal + 1) {
      assert loader != null;

      if (!loader.isActive()) {
        previousTotal = visible;
      }
    }

    if (visible > 0) {
      assert loader != null;

      if (!loader.isActive()) {
        // visible is the total item count and size the number of attached child views; with 50
        // items, 12 children and last at 30, 38 <= 40, so onLoadMore is called. It is called again
        // on every scroll callback until loader.isActive() returns true.
        if (visible - size <= last + 10) {
          onLoadMore();
        }
      }
    }
  }

  // Fills "into" with the last visible adapter position of each span
  private int[] getLastVisibleItemPositions(StaggeredGridLayoutManager manager, int[] into) {
    // lastPositions is sized by the constructor's spanCount, so that value must not be smaller
    // than the manager's span count, or every scroll throws.
    if (into == null) {
      into = new int[manager.getSpanCount()];
    } else if (into.length < manager.getSpanCount()) {
      throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. " + "Expected:" + manager.getSpanCount() + ", array size:" + into.length);
    }

    into = manager.findLastVisibleItemPositions(into);

    return into;
  }
}
