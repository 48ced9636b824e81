/*
 * Success handler for the page load job: an empty result shows a not-found error, while a present
 * video is first stored on the presenter and then shown, with each view call skipped when no view
 * is attached.
 */
package app.playback.page;

import app.model.Optional;
import app.model.video.Video;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class OnVideoLoaded<T> implements io.reactivex.functions.Consumer {
	public final PagePresenter.PageLoadJob owner;

	public OnVideoLoaded(PagePresenter.PageLoadJob owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Object optional) {
		Optional option = (Optional) optional;
		if (option.isNull()) {
			PlayerViewContract view = owner.presenter.mvpView;
			if (view != null) {
				view.showVideoNotFoundError();
			}
		} else {
			PagePresenter presenter = owner.presenter;
			Object value = option.value;
			// Guards the cast below, so a present Optional carrying a null value throws here
			// rather than storing null on the presenter.
			if (value == null) {
				throw new NoSuchElementException("No value present");
			}
			Video video = (Video) value;
			presenter.video = video;

			PlayerViewContract view = presenter.mvpView;
			if (view != null) {
				Objects.requireNonNull(video);
				view.showVideo(video);
			}
		}
	}
}
