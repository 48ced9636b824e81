/*
 * Error handler for the page load job's subscription: it hides the loading indicator if a view is
 * attached, then logs the failure.
 */
package app.playback.page;

public final class OnVideoError<T> implements io.reactivex.functions.Consumer {
	public final PagePresenter.PageLoadJob owner;

	public OnVideoError(PagePresenter.PageLoadJob owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Object t) {
		Throwable error = (Throwable) t;
		PlayerViewContract view = owner.presenter.mvpView;
		if (view != null) {
			view.setLoadingVisible(false);
		}
		timber.log.Timber.e(error, "Error loading page");
	}
}
