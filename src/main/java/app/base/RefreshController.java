/*
 * Connects a SwipeRefreshLayout, a RecyclerView and an empty-state view to a list presenter's
 * callbacks. The constructor installs a vertical staggered grid, the animator and the adapter,
 * adds a scroll listener that calls infiniteLoader.onStart near the end, and registers itself for
 * pull-to-refresh. Adapter updates go through itemAnimator.isRunning(listener), which runs the
 * listener once no item animations are running, so a new list does not interrupt one in progress.
 * showItems submits the list and fades the empty view out; showError clears the list and fades it
 * in.
 */
package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.glide.base.anim.FadeListener;
import app.mvp.MvpLifecycle;
import app.mvp.MvpListView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshController<T> implements MvpListView<T>, SwipeRefreshLayout.OnRefreshListener {

  public final SwipeRefreshLayout refreshLayout;
  public final View emptyView;
  public final RecyclerView recyclerView;
  public final RecyclerView.ItemAnimator itemAnimator;
  public final DiffAdapter<T> adapter;
  public final int spanCount;

  public final MvpLifecycle infiniteLoader;
  public final InfiniteScrollListener scrollListener;

  @Override public void showLoading() {
    // Zeroing previousTotal makes the scroll listener record the item count again from scratch.
    scrollListener.previousTotal = 0;
  }

  @Override public void onRefresh() {
    infiniteLoader.release();
  }

  @Override public void hideLoading() {
    refreshLayout.setRefreshing(true);
    itemAnimator.isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
      @Override public final void onAnimationsFinished() {
        adapter.submitList(new ArrayList<>());
      }
    });
    emptyView.animate()
        .setListener(new FadeListener(emptyView, false))
        .alpha(0.0f);
  }

  @Override public void showError() {
    refreshLayout.setRefreshing(false);
    // The spinner stops at once; the list is cleared only after running item animations finish.
    itemAnimator.isRunning(new ShowEmptyAction(this));
  }

  @Override public void showItems(final List<T> items) {
    Intrinsics.checkNotNullParameter(items, "items");

    refreshLayout.setRefreshing(false);
    itemAnimator.isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
      @Override public final void onAnimationsFinished() {
        // The diff against the current list runs off the main thread, and the new list is applied
        // later on it.
        adapter.submitList(items);
      }
    });
    emptyView.animate()
        .setListener(new FadeListener(emptyView, false))
        .alpha(0.0f);
  }

  public RefreshController(
      SwipeRefreshLayout refreshLayout, View emptyView, final RecyclerView recyclerView,
      RecyclerView.ItemAnimator animator, DiffAdapter<T> adapter,
      int spanCount, MvpLifecycle infiniteLoader
  ) {
    Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
    Intrinsics.checkNotNullParameter(emptyView, "emptyView");
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(animator, "animator");
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    Intrinsics.checkNotNullParameter(infiniteLoader, "infiniteLoader");

    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.itemAnimator = animator;
    this.adapter = adapter;
    this.spanCount = spanCount;
    this.infiniteLoader = infiniteLoader;

    // The same spanCount sizes the listener's position buffer, so it matches this manager's span
    // count and the size check there passes.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(animator);
    recyclerView.setAdapter(adapter);

    scrollListener = new InfiniteScrollListener(layoutManager, spanCount, infiniteLoader) {
      @Override public void onLoadMore() {
        // Reached from scrolling only while infiniteLoader.isActive() is false.
        infiniteLoader.onStart();
      }
    };
    recyclerView.addOnScrollListener(scrollListener);

    refreshLayout.setOnRefreshListener(this);
  }
}
