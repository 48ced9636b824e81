/*
 * Handles taps on MainFragment's about rows and picks the action from an integer id fixed at
 * construction. Every case fetches the fragment's SharePresenter and logs a named analytics event.
 * Only when a view is attached to the presenter does it call the matching ShareDialogView method;
 * with no view the tap is logged and otherwise ignored. One class serves all six rows, so these
 * ids must stay in step with the ids MainFragment passes when it wires the rows.
 */
package com.obviza.fastplayback.ui.features.main;

import android.view.View;

import app.share.dialog.ShareDialogView;
import app.share.dialog.SharePresenter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Valid values are 0 to 5; any other value reaches the default case and throws
     * NullPointerException on click.
     */
    public final int actionId;
    /**
     * Typed as Object, but every case casts it to MainFragment, so passing anything else fails
     * with ClassCastException on the first click.
     */
    public final Object owner;

    public ActionClickListener(int actionId, Object owner) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            // Rate app: opens the store listing.
            case 0:
                // getPresenter throws UninitializedPropertyAccessException if the fragment was
                // never injected.
                SharePresenter presenter = ((MainFragment) this.owner).getPresenter();
                presenter.analyticsHelper.logEvent("click_rate_us", null);
                ShareDialogView shareDialogView = presenter.mvpView;
                if (shareDialogView != null) {
                    shareDialogView.openStoreListing();
                    return;
                }
                return;
            // Feedback: composes the email.
            case 1:
                SharePresenter presenter2 = ((MainFragment) this.owner).getPresenter();
                presenter2.analyticsHelper.logEvent("click_send_feedback", null);
                ShareDialogView shareDialogView2 = presenter2.mvpView;
                if (shareDialogView2 != null) {
                    shareDialogView2.sendFeedback();
                    return;
                }
                return;
            // Share: the store URL is built from the data manager's context package name and
            // shared.
            case 2:
                SharePresenter presenter3 = ((MainFragment) this.owner).getPresenter();
                presenter3.analyticsHelper.logEvent("click_share_app", null);
                ShareDialogView shareDialogView3 = presenter3.mvpView;
                if (shareDialogView3 != null) {
                    String format = String.format("https://play.google.com/store/apps/details?id=%s", presenter3.dataManager.context.getPackageName());
                    shareDialogView3.shareApp(format);
                    return;
                }
                return;
            // History: opens HistoryActivity.
            case 3:
                SharePresenter presenter4 = ((MainFragment) this.owner).getPresenter();
                presenter4.analyticsHelper.logEvent("click_history", null);
                ShareDialogView shareDialogView4 = presenter4.mvpView;
                if (shareDialogView4 != null) {
                    shareDialogView4.openHistory();
                    return;
                }
                return;
            // Settings: opens SettingsActivity.
            case 4:
                SharePresenter presenter5 = ((MainFragment) this.owner).getPresenter();
                presenter5.analyticsHelper.logEvent("click_main_settings", null);
                ShareDialogView shareDialogView5 = presenter5.mvpView;
                if (shareDialogView5 != null) {
                    shareDialogView5.openSettings();
                    return;
                }
                return;
            // Privacy policy: hands a fixed web address to openLink, which opens it with a VIEW
            // intent.
            case 5:
                SharePresenter presenter6 = ((MainFragment) this.owner).getPresenter();
                presenter6.analyticsHelper.logEvent("click_privacy_policy", null);
                ShareDialogView shareDialogView6 = presenter6.mvpView;
                if (shareDialogView6 != null) {
                    shareDialogView6.openLink("https://docs.example/Pages/privacy_policy.html");
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
