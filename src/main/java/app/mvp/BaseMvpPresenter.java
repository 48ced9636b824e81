package app.mvp;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public class BaseMvpPresenter<V extends MvpView> {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public V mvpView;

    public void attachView(V mvpView) {
        Intrinsics.checkNotNullParameter(mvpView, "mvpView");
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
