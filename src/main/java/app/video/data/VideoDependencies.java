/*
 * Groups the Context, VideoDatabase and ApiService that VideoFetcher and VideoParser read. The
 * constructor rejects any null argument through Kotlin's parameter checks before it stores the
 * three final fields.
 */
package app.video.data;

import android.content.Context;

import app.db.VideoDatabase;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class VideoDependencies {

    public final Context context;
    public final VideoDatabase databaseHelper;
    public final ApiService facebookApi;

    public VideoDependencies(Context context,
                             VideoDatabase databaseHelper,
                             ApiService facebookApi) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(databaseHelper, "databaseHelper");
        Intrinsics.checkNotNullParameter(facebookApi, "facebookApi");
        this.context = context;
        this.databaseHelper = databaseHelper;
        this.facebookApi = facebookApi;
    }
}
