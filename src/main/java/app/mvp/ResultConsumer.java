/*
 * Rx consumer that casts each emitted value to a Pair and then asks the PagedPresenter to update
 * its view.
 */
package app.mvp;

import kotlin.Pair;

public final class ResultConsumer implements io.reactivex.functions.Consumer {

    public final PagedPresenter presenter;

    @Override
    public void accept(Object o) {
        Pair result = (Pair) o;
        presenter.updateView();
    }

    public ResultConsumer(PagedPresenter presenter) {
        this.presenter = presenter;
    }
}
