package app.playback.page;

public final class OnVideoError<T> implements h.b.s.d_2 {
	public final PagePresenter.PageLoadJob owner;

	public OnVideoError(PagePresenter.PageLoadJob owner) {
		this.owner = owner;
	}

	@Override
	public void f(Object t) {
		Throwable error = (Throwable) t;
		PlayerViewContract view = owner.presenter.mvpView;
		if (view != null) {
			view.setLoadingVisible(false);
		}
		o.a.a.a(error, "Error loading page");
	}
}
