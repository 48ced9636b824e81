package app.mvp;

import j.k_2;

public final class ResultConsumer<T> implements h.b.s.d_2 {

    public final PagedPresenter presenter;

    @Override
    public void f(Object o) {
        k_2 result = (k_2) o;
        presenter.updateView();
    }

    public ResultConsumer(PagedPresenter presenter) {
        this.presenter = presenter;
    }
}
