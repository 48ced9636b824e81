/*
 * Builds a provider graph from the application module at construction and serves objects through
 * it, so nothing is created until it is first asked for. Video dependencies are not wrapped in
 * DoubleCheck, so each get goes through to their provider. That provider is handed the shared
 * context, the cached database provider and the cached API provider.
 */
package com.fastplayback.core.injection.component;

import android.content.Context;

import app.db.DbOpenHelper;
import app.db.DbOpenHelperFactory;
import app.db.VideoDatabase;
import app.db.VideoDatabaseFactory;
import app.network.ApiService;
import app.player.core.prefs.PreferencesHelper;
import app.video.data.AnalyticsTracker;
import app.video.data.AnalyticsTrackerProvider;
import app.video.data.RemoteConfigHolder;
import app.video.data.RemoteConfigHolderProvider;
import app.video.data.VideoDependencies;
import app.video.data.VideoDependenciesProvider;

import com.fastplayback.core.injection.module.ApplicationModule;
import com.obviza.fastplayback.ui.FastPlaybackApplication;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the application's objects from ApplicationModule and the factories. The database, API,
 * analytics, remote config and preferences are made once, so every screen shares them.
 */
@SuppressWarnings("unchecked")
public final class CoreDaggerApplicationComponent implements BaseApplicationComponent {

    private final Provider<Context> contextProvider;
    private final Provider<VideoDependencies> videoDependenciesProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<RemoteConfigHolder> remoteConfigHolderProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;

    private CoreDaggerApplicationComponent(ApplicationModule module) {
        // The context is the module's application itself, so it needs no caching.
        contextProvider = module::provideContext;
        // Order matters: each provider is built after the providers it is given, so the database
        // factory receives the already-cached helper provider.
        Provider<DbOpenHelper> dbOpenHelperProvider = DoubleCheck.provider(new DbOpenHelperFactory(contextProvider));
        Provider<VideoDatabase> videoDatabaseProvider = DoubleCheck.provider(new VideoDatabaseFactory(dbOpenHelperProvider));
        Provider<ApiService> apiServiceProvider = DoubleCheck.provider(module::provideApiService);
        // Not cached here, so every videoDependencies call reaches VideoDependenciesProvider anew.
        videoDependenciesProvider = new VideoDependenciesProvider(contextProvider, videoDatabaseProvider, apiServiceProvider);
        analyticsTrackerProvider = DoubleCheck.provider(new AnalyticsTrackerProvider(contextProvider));
        remoteConfigHolderProvider = DoubleCheck.provider(RemoteConfigHolderProvider.Instance.INSTANCE);
        preferencesHelperProvider = DoubleCheck.provider(module::providePreferencesHelper);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(FastPlaybackApplication application) {
        // inject reads from the same cached providers, so the application holds the same
        // preferences, remote config and analytics instances that later accessor calls return.
        application.preferencesHelper = preferencesHelperProvider.get();
        application.configHelper = remoteConfigHolderProvider.get();
        application.analyticsHelper = analyticsTrackerProvider.get();
    }

    @Override
    public Context context() {
        return contextProvider.get();
    }

    @Override
    public VideoDependencies videoDependencies() {
        return videoDependenciesProvider.get();
    }

    @Override
    public AnalyticsTracker analyticsTracker() {
        return analyticsTrackerProvider.get();
    }

    @Override
    public PreferencesHelper preferencesHelper() {
        return preferencesHelperProvider.get();
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        public Builder applicationModule(ApplicationModule module) {
            this.applicationModule = Preconditions.checkNotNull(module);
            return this;
        }

        public BaseApplicationComponent build() {
            // The module is checked for null a second time here, so build throws if
            // applicationModule was never set.
            return new CoreDaggerApplicationComponent(Preconditions.checkNotNull(applicationModule));
        }
    }
}
