/*
 * Logs a failed load, records it as the presenter's error and redraws the presenter's list so that
 * the error row appears.
 */
package app.mvp

import io.reactivex.functions.Consumer
import timber.log.Timber

class LoadErrorHandler<K>(val presenter: PagedPresenter<*, *, K>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "Failed loading items")
        presenter.error = t as Exception
        presenter.updateView()
    }
}
