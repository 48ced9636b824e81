package com.fastplayback.core.injection.module;

import android.app.Application;
import android.content.Context;

import androidx.preference.PreferenceManager;

import app.http.logging.EmptyRunnable;
import app.http.logging.LoggingInterceptor;
import app.network.ApiService;
import app.player.core.prefs.PreferencesHelper;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Makes the application-wide objects that no factory makes.
 */
public final class ApplicationModule {

    /** Every call passes an absolute page URL, so the base URL is never requested itself. */
    private static final String BASE_URL = "https://www.facebook.com/";

    public final Application app;

    public ApplicationModule(Application app) {
        this.app = app;
    }

    public Context provideContext() {
        return app;
    }

    /** Requests and responses are logged under the tags "Request" and "Response". */
    public ApiService provideApiService() {
        LoggingInterceptor.Config config = new LoggingInterceptor.Config();
        config.enabled = true;
        config.requestTag = "Request";
        config.responseTag = "Response";
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor(config, new EmptyRunnable()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** The default shared preferences, where the settings screen stores its values. */
    public PreferencesHelper providePreferencesHelper() {
        return new PreferencesHelper(app, RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(app)));
    }
}
