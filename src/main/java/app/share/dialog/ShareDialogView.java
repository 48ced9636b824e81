package app.share.dialog;

import app.mvp.MvpView;

/**
 * MVP view of the about screen: each row's action, after the presenter has logged it.
 */
public interface ShareDialogView extends MvpView {

    void openStoreListing();
    void openSettings();
    void openLink(String url);
    void shareApp(String storeUrl);
    void sendFeedback();
    void openHistory();
}
