/*
 * Exposes the objects the rest of the wiring reads and fills the application's fields through
 * inject. The configuration-persistent component gets its presenters' inputs from these accessors.
 */
package com.fastplayback.core.injection.component;

import android.content.Context;

import app.player.core.prefs.PreferencesHelper;
import app.video.data.AnalyticsTracker;
import app.video.data.VideoDependencies;

import com.obviza.fastplayback.ui.FastPlaybackApplication;

/**
 * The application-wide objects, one of each per process.
 */
public interface BaseApplicationComponent {

    void inject(FastPlaybackApplication application);

    Context context();

    VideoDependencies videoDependencies();

    AnalyticsTracker analyticsTracker();

    PreferencesHelper preferencesHelper();
}
