package app.mvp;

import io.reactivex.disposables.CompositeDisposable;

public class BaseMvpPresenter<V extends MvpPresenter> {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public V mvpView;

    public void attachView(V mvpView) {
        j.o.c.f_2.e(mvpView, "mvpView");
        this.mvpView = mvpView;
    }

    /**
     * Disposes the subscriptions and keeps the container usable for later ones; the view
     * reference is cleared in every case.
     */
    public void detach() {
        disposables.clear();
        this.mvpView = null;
    }
}
