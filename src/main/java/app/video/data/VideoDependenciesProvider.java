package app.video.data;

import android.content.Context;

import app.db.VideoDatabase;
import app.network.ApiService;

public final class VideoDependenciesProvider implements i.a.a {

    public final i.a.a<Context> contextProvider;
    public final i.a.a<VideoDatabase> databaseHelperProvider;
    public final i.a.a<ApiService> facebookApiProvider;

    @Override
    public Object get() {
        return new VideoDependencies(
                this.contextProvider.get(),
                this.databaseHelperProvider.get(),
                this.facebookApiProvider.get());
    }

    public VideoDependenciesProvider(i.a.a<Context> contextProvider,
                                     i.a.a<VideoDatabase> databaseHelperProvider,
                                     i.a.a<ApiService> facebookApiProvider) {
        this.contextProvider = contextProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.facebookApiProvider = facebookApiProvider;
    }
}
