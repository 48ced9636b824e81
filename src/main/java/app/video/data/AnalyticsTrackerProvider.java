/*
 * Provider that builds a new AnalyticsTracker on every get, taking the Context from the wrapped
 * provider each time.
 */
package app.video.data;

import android.content.Context;

import javax.inject.Provider;

public final class AnalyticsTrackerProvider implements Provider {

    public final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return new AnalyticsTracker(contextProvider.get());
    }

    public AnalyticsTrackerProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
}
