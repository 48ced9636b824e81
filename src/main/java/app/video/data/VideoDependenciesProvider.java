/*
 * Provider that assembles a new VideoDependencies on each get from three wrapped providers, asking
 * them for values in the order context, database, API. The scoping of those providers decides
 * whether the parts are shared; a null from any of them makes the VideoDependencies constructor
 * throw.
 */
package app.video.data;

import android.content.Context;

import app.db.VideoDatabase;
import app.network.ApiService;

import javax.inject.Provider;

public final class VideoDependenciesProvider implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<VideoDatabase> databaseHelperProvider;
    public final Provider<ApiService> facebookApiProvider;

    @Override
    public Object get() {
        return new VideoDependencies(
                this.contextProvider.get(),
                this.databaseHelperProvider.get(),
                this.facebookApiProvider.get());
    }

    public VideoDependenciesProvider(Provider<Context> contextProvider,
                                     Provider<VideoDatabase> databaseHelperProvider,
                                     Provider<ApiService> facebookApiProvider) {
        this.contextProvider = contextProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.facebookApiProvider = facebookApiProvider;
    }
}
