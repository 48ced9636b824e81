package app.video.data;

import android.content.Context;

import app.db.VideoDatabase;
import app.network.ApiService;

/**
 * Groups the context, database and API used when fetching and storing videos.
 */
public final class VideoDependencies {

    public final Context context;
    public final VideoDatabase databaseHelper;
    public final ApiService facebookApi;

    public VideoDependencies(Context context,
                             VideoDatabase databaseHelper,
                             ApiService facebookApi) {
        super();
        j.o.c.f_2.e(context, "context");
        j.o.c.f_2.e(databaseHelper, "databaseHelper");
        j.o.c.f_2.e(facebookApi, "facebookApi");
        this.context = context;
        this.databaseHelper = databaseHelper;
        this.facebookApi = facebookApi;
    }
}
