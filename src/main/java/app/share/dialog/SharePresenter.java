/*
 * Turns share-flow callbacks into analytics events through analyticsHelper, with one fixed event
 * name per callback. onShareTargetSelected adds the chosen app's package name and onInvitesSent
 * adds the number of invitation ids, each as a single Bundle value, while the other three
 * callbacks log with no parameters. Both fields are set once in the constructor.
 */
package app.share.dialog;

import android.content.pm.ResolveInfo;
import android.os.Bundle;

import app.video.data.AnalyticsTracker;
import app.video.data.VideoDependencies;
import app.mvp.BaseMvpPresenter;
import app.share.ShareListener;

import java.util.Objects;

public final class SharePresenter extends BaseMvpPresenter<ShareDialogView>
        implements ShareListener {

    public final AnalyticsTracker analyticsHelper;
    public final VideoDependencies dataManager;

    public SharePresenter(AnalyticsTracker analyticsHelper, VideoDependencies dataManager) {
        this.analyticsHelper = analyticsHelper;
        this.dataManager = dataManager;
    }

    @Override
    public void onSharingStarted() {
        analyticsHelper.logEvent("click_share_with_invites", null);
    }

    @Override
    public void onShareTargetSelected(ResolveInfo resolveInfo) {
        final AnalyticsTracker analytics = analyticsHelper;
        // resolveInfo.activityInfo must be non-null or this throws NullPointerException; a null
        // package name is stored in the Bundle as it is.
        String packageName = resolveInfo.activityInfo.packageName;
        Objects.requireNonNull(analytics);
        Bundle bundle = new Bundle();
        bundle.putString("package_name", packageName);
        analytics.logEvent("share_app_with_app", bundle);
    }

    @Override
    public void onInviteFailed() {
        analyticsHelper.logEvent("cancel_share_app_with_invites", null);
    }

    @Override
    public void onDismissed() {
        analyticsHelper.logEvent("dismiss_share_app_dialog", null);
    }

    @Override
    public void onInvitesSent(final String[] invitationIds) {
        final AnalyticsTracker analytics = analyticsHelper;
        // Only the count is logged, not the ids themselves: an empty array logs 0, and a null
        // array throws before anything is logged.
        int len = invitationIds.length;
        Objects.requireNonNull(analytics);
        Bundle bundle = new Bundle();
        bundle.putInt("num_of_invites", len);
        analytics.logEvent("share_app_with_invites", bundle);
    }
}
