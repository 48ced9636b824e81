package app.video.data;

import android.content.Context;

public final class AnalyticsTrackerProvider implements i.a.a {

    public final i.a.a<Context> contextProvider;

    @Override
    public Object get() {
        return new AnalyticsTracker(contextProvider.get());
    }

    public AnalyticsTrackerProvider(i.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
}
