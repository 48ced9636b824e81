package app.mvp;

public class BaseMvpPresenter {

    public final h.b.q.a disposables = new h.b.q.a();
    public MvpPresenter mvpView;

    public void attachView(MvpPresenter mvpView) {
        j.o.c.f_2.e(mvpView, "mvpView");
        this.mvpView = mvpView;
    }

    /**
     * The flag is checked again under the lock so only one caller takes and nulls the set; the
     * view reference is cleared in every case.
     */
    public void detach() {
        h.b.q.a disposables = this.disposables;
        // clears the subscriptions unless they were already disposed
        clear: {
            if (!disposables.c_4) {
                h.b.t.j.d_2<h.b.q.b> resources;
                synchronized (disposables) {
                    if (disposables.c_4) {
                        break clear;
                    }
                    resources = disposables.b_3;
                    disposables.b_3 = null;
                }
                disposables.d(resources);
            }
        }
        this.mvpView = null;
    }
}
