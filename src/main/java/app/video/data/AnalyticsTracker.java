/*
 * Wraps the FirebaseAnalytics instance for a context and forwards each named event, with its
 * Bundle of properties, to it. The instance is fetched once in the constructor, which rejects a
 * null context through Kotlin's parameter check, so logEvent only delegates.
 */
package app.video.data;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {

    public final FirebaseAnalytics firebaseAnalytics;

    public final void logEvent(String eventTitle, Bundle logProperties) {
        firebaseAnalytics.logEvent(eventTitle, logProperties);
    }

    public AnalyticsTracker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "FirebaseAnalytics.getInstance(context)");
        this.firebaseAnalytics = firebaseAnalytics;
    }
}
