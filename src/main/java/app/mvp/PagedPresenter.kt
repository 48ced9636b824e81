/*
 * Keeps a paged item list for a list view, with one Rx subscription per page number. Each page
 * emission is stored in pages and triggers updateView. updateView joins pages 1..currentPage off
 * the main thread, appends an error, loading or empty row, and passes the rows to the view. detach
 * and release dispose every page subscription, and release and refresh restart loading from page
 * 1.
 */
package app.mvp

import app.db.VideoDboMapper
import app.model.video.Video
import app.model.video.listitem.EmptyVideoListItem
import app.model.video.listitem.ErrorVideoListItem
import app.model.video.listitem.LoadingVideoListItem
import app.model.video.listitem.VideoItem
import app.model.video.listitem.VideoListItem
import app.ui.history.adapter.HistoryPresenter
import app.video.data.VideoListMapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

abstract class PagedPresenter<J, T : MvpListView<J>, K> : BaseMvpPresenter<T>(), LifecyclePresenter {

    /**
     * Holds one live subscription per page number; loadPage disposes the previous entry before
     * replacing it.
     */
    val pageDisposables = mutableMapOf<Int, Disposable>()
    override fun detach() {
        for (disposable in pageDisposables.values) {
            disposable.dispose()
        }
        pageDisposables.clear()
        super.detach()
    }

    var currentPage = 1
    var error: Exception? = null
    var endReached = false
    var firstPageLoaded = false
    val pages = ConcurrentHashMap<Int, List<K>>()

    override fun isActive() = endReached

    override fun initialize() {}
    override fun release() {
        // Clears the paging state and all subscriptions so that stale pages are not merged into
        // the reloaded list.
        currentPage = 1
        endReached = false
        error = null
        pages.clear()
        for (disposable in pageDisposables.values) {
            disposable.dispose()
        }
        pageDisposables.clear()
        mvpView?.showLoading()
        refresh()
    }

    fun refresh() {
        // Without cached pages, loading restarts at page 1; otherwise the cached pages are drawn
        // at once while page 1 reloads.
        if (pages.isEmpty()) {
            mvpView?.hideLoading()
            currentPage = 1
            loadPage(1)
        } else {
            updateView()
            loadPage(1)
            for ((key, pageToLoad) in pages) {
                if (pageToLoad.isEmpty() || key in pageDisposables) continue
                pageDisposables[key] = Flowable.empty<List<K>>()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(this), LoadErrorHandler(this))
            }
        }
    }

    // Subscribes to the stored videos; while the end flag is set, the next page is requested.
    fun loadPage(page: Int) {
        pageDisposables[page]?.dispose()
        // This works only when the presenter is a HistoryPresenter; any other subclass fails this
        // cast.
        val databaseHelper = (this as HistoryPresenter).dataManager.databaseHelper
        val sql = c.c.a.a.b(arrayOf("*")).b("videos").a()
        // The query emits again whenever the videos table changes, so this page is rewritten on
        // every change, and distinctUntilChanged drops identical consecutive results.
        pageDisposables[page] = databaseHelper.briteDatabase.createQuery("videos", sql)
            .mapToList(VideoDboMapper.INSTANCE)
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .map(VideoListMapper.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread())
            .map { Pair(false, it as List<*>) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (end, items) ->
                @Suppress("UNCHECKED_CAST")
                pages[page] = items.toList() as List<K>
                // The Pair mapping above always sets end to false, so endReached is cleared on
                // every emission and the next-page branch does not run.
                endReached = end
                updateView()
                if (end) loadPage(++currentPage)
            }, { e ->
                Timber.e(e, "Failed loading items")
                error = e as Exception
                updateView()
            })
    }

    fun updateView() {
        Single.fromCallable {
            val list = mutableListOf<K>()
            // Pages are joined in key order up to currentPage, and missing pages are skipped.
            // Example: pages {1:[a,b], 2:[c]} with currentPage 2, no error and endReached true
            // gives [a, b, c, loading row].
            for (i in 1..currentPage) {
                pages[i]?.let { list.addAll(it) }
            }
            // Copies the shared flags once so that the checks below see one consistent pair.
            val endReached = endReached
            val error = error

            val items = list.map { VideoItem(it as Video) }.toMutableList<VideoListItem>()
            // An error row takes precedence over the loading row, and an otherwise empty list gets
            // a single empty row.
            when {
                (error != null) -> items.add(ErrorVideoListItem(error))
                endReached -> items.add(LoadingVideoListItem.INSTANCE)
            }
            if (items.isEmpty()) items.add(EmptyVideoListItem.INSTANCE)
            items
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ items ->
            if (mvpView != null) {
                if (items.isEmpty()) {
                    if (pages.isEmpty()) mvpView?.hideLoading()
                    else mvpView?.showError()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    mvpView?.showItems(items as List<J>)
                    if (currentPage == 1 && !firstPageLoaded) {
                        firstPageLoaded = true
                    }
                }
            }
        }, SilentErrorHandler)
    }

    object SilentErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }
}
