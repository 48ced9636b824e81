package app.share.dialog;

import app.mvp.MvpPresenter;

/**
 * MVP view of the share dialog
 */
public interface ShareDialogView extends MvpPresenter {

    void hideDialog();
    void showShareOptions();
    void showShareLink(String shareLink);
    void showMessage(String message);
    void showContent();
    void showError();
}
