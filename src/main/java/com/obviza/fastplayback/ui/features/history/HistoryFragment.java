/*
 * Shows a paged list of VideoListItem entries and opens a tapped video in PlayerActivity. inject
 * pulls a HistoryPresenter from the app component. onViewCreated builds a RefreshController over
 * the swipe layout, empty-state text and recycler, then attaches this fragment as the presenter's
 * view and starts a refresh. The presenter calls back through showItems, showLoading, hideLoading
 * and showError, which forward to the controller. A tap goes through the presenter, which logs an
 * event and calls openVideo. Views come from a per-fragment cache that onDestroyView clears.
 */
package com.obviza.fastplayback.ui.features.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.video.Video;
import app.model.video.listitem.VideoListItem;
import app.shared.core.di.component.ActivityComponent;
import app.shared.core.di.component.AppComponentImpl;
import app.mvp.PagedPresenter;
import app.base.RefreshController;
import app.base.ShowEmptyAction;
import app.base.ScopedFragment;
import app.ui.history.adapter.BackClickListener;
import app.ui.history.adapter.HistoryAdapter;
import app.ui.history.adapter.HistoryPresenter;
import app.ui.history.adapter.HistoryView;

import com.obviza.fastplayback.R;
import com.obviza.fastplayback.ui.features.player.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class HistoryFragment extends ScopedFragment implements HistoryView, HistoryAdapter.HistoryCallback {
    /**
     * Null until onViewCreated. Each presenter callback checks it and throws
     * UninitializedPropertyAccessException while it is unset.
     */
    public RefreshController<VideoListItem> delegate;
    /**
     * Keyed by view id and created lazily by findCachedView. It is cleared in onDestroyView so stale views
     * are not reused after the view is recreated.
     */
    public HashMap viewCache;

    /**
     * Set in inject and read by every lifecycle and click method here. When it is missing they
     * throw UninitializedPropertyAccessException, so the later throw null is never reached.
     */
    public HistoryPresenter presenter;

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_history;
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        Intrinsics.checkNotNullParameter(activityComponent, "activityComponent");
        // Casts to the concrete component to reach the app component's provider, so any other
        // ActivityComponent implementation fails here with ClassCastException.
        presenter = ((AppComponentImpl.ActivityComponentImpl) activityComponent).appComponent.historyPresenterProvider.get();
    }

    @Override
    public void hideLoading() {
        RefreshController<VideoListItem> refreshController = this.delegate;
        if (refreshController != null) {
            refreshController.hideLoading();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("delegate");
            throw null;
        }
    }

    @Override
    public void onVideoClicked(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
        HistoryPresenter historyPresenter = this.presenter;
        if (historyPresenter != null) {
            Intrinsics.checkNotNullParameter(video, "video");
            // The presenter's click handling runs inline here. It logs the event and, only while a
            // view is attached, asks that view to open the video's page URL, which comes back into
            // openVideo below.
            historyPresenter.analyticsHelper.logEvent("click_video_from_history", null);
            HistoryView historyView = historyPresenter.mvpView;
            if (historyView != null) {
                historyView.openVideo(video.pageUrl);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Paging state and the error are cleared and the list is loaded again, so the retry starts
     * again from the first page.
     */
    @Override
    public void onRetry() {
        PagedPresenter pagedPresenter = this.presenter;
        if (pagedPresenter != null) {
            pagedPresenter.release();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * The presenter is detached before super.onDestroyView and before the cache is cleared. If presenter was
     * never injected, this ends in throw null.
     */
    @Override
    public void onDestroyView() {
        HistoryPresenter historyPresenter = this.presenter;
        if (historyPresenter != null) {
            historyPresenter.detach();
            super.onDestroyView();
            if (viewCache != null) {
                viewCache.clear();
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * The delegate must exist before attachView and refresh, because showItems, hideLoading
     * and showError dereference it. Otherwise they end in throw null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.historyRefresh);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "historyRefresh");
        // Pull-to-refresh is switched off, but the layout is still handed to the controller, which
        // clears its refreshing state in showError.
        swipeRefreshLayout.setEnabled(false);
        HistoryAdapter adapter = new HistoryAdapter(this);
        TextView textView = (TextView) findCachedView(R.id.historyEmpty);
        Intrinsics.checkNotNullExpressionValue(textView, "historyEmpty");
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.historyRecycler);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "historyRecycler");
        HistoryPresenter delegatePresenter = this.presenter;
        if (delegatePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // A new controller and a new adapter are built on every onViewCreated and replace the old
        // ones, so they always wrap the current view's widgets.
        this.delegate = new RefreshController<>(swipeRefreshLayout, textView, recyclerView, new DefaultItemAnimator(), adapter, 1, delegatePresenter);
        ((Toolbar) findCachedView(R.id.historyToolbar)).setTitle(R.string.title_activity_history);
        ((Toolbar) findCachedView(R.id.historyToolbar)).setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        ((Toolbar) findCachedView(R.id.historyToolbar)).setNavigationOnClickListener(new BackClickListener(this));
        HistoryPresenter historyPresenter = this.presenter;
        if (historyPresenter != null) {
            // attachView comes before refresh so that the presenter has a view to call back when
            // the first load delivers items or fails.
            historyPresenter.attachView(this);
            historyPresenter.refresh();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Launches PlayerActivity with the page URL as the EXTRA_TEXT extra.
     */
    @Override
    public void openVideo(String pageUrl) {
        Intrinsics.checkNotNullParameter(pageUrl, "pageUrl");
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the presenter calls back.
        Intent intent = new Intent(requireContext(), PlayerActivity.class);
        intent.putExtra("android.intent.extra.TEXT", pageUrl);
        startActivity(intent);
    }

    @Override
    public void showError() {
        RefreshController<VideoListItem> refreshController = this.delegate;
        if (refreshController != null) {
            // Stops the refresh indicator, then passes ShowEmptyAction to ItemAnimator.isRunning.
            // That runs it once the running item animations finish, or at once if none are
            // running.
            refreshController.refreshLayout.setRefreshing(false);
            refreshController.itemAnimator.isRunning(new ShowEmptyAction(refreshController));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("delegate");
        throw null;
    }

    @Override
    public void showItems(List<VideoListItem> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        RefreshController<VideoListItem> refreshController = this.delegate;
        if (refreshController != null) {
            // The controller takes the list and feeds its adapter; this fragment keeps no copy of
            // the items.
            refreshController.showItems(list);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("delegate");
            throw null;
        }
    }

    @Override
    public void showLoading() {
        RefreshController<VideoListItem> refreshController = this.delegate;
        if (refreshController != null) {
            // Starting a load only resets the scroll listener's previousTotal counter to 0; no
            // loading indicator is shown from here.
            refreshController.scrollListener.previousTotal = 0;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("delegate");
        throw null;
    }

    /**
     * Returns null without caching while there is no view. A stored null counts as a miss on the next
     * call, so the lookup is retried.
     */
    public View findCachedView(int id) {
        // The map is created on first use, which also covers lookups that come before
        // onViewCreated.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        // Searches only under this fragment's root view, not the whole activity, so ids from other
        // fragments are not found.
        View found = root.findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }
}
