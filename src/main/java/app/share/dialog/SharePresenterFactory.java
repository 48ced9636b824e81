/*
 * Builds a new SharePresenter on every get() call, asking each of the two injected providers for
 * its value again each time; whether those values are shared instances is up to the providers. The
 * raw Provider type means get() returns Object, so callers must cast.
 */
package app.share.dialog;

import app.video.data.AnalyticsTracker;
import app.video.data.VideoDependencies;

import javax.inject.Provider;

public final class SharePresenterFactory implements Provider {

    public final Provider<AnalyticsTracker> analyticsHelperProvider;
    public final Provider<VideoDependencies> dataManagerProvider;

    public SharePresenterFactory(Provider<AnalyticsTracker> analyticsHelperProvider,
                                 Provider<VideoDependencies> dataManagerProvider) {
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public Object get() {
        AnalyticsTracker analyticsHelper = analyticsHelperProvider.get();
        VideoDependencies dataManager = dataManagerProvider.get();
        return new SharePresenter(
                analyticsHelper,
                dataManager
        );
    }
}
