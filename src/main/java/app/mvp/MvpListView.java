/*
 * View contract for showing a list, its loading state and an error.
 */
package app.mvp;

import java.util.List;

public interface MvpListView<T> extends MvpView {

    void showItems(List<T> items);
    void showLoading();
    void hideLoading();
    void showError();
}
