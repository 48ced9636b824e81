/*
 * Tracks app opens and runs app-wide setup. The shared Foreground instance reports background and
 * foreground switches: going to background stores a timestamp, and coming back counts an "open"
 * only if the gap reaches a remotely configured number of minutes. onCreate starts Firebase,
 * builds the Dagger component, injects the helpers, registers with Foreground, makes sure a
 * persistent random user id exists, and installs the Rx and ViewPump hooks. Injection runs before
 * registration, so the callbacks never see unset fields.
 */
package com.obviza.fastplayback.ui

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate

import app.glide.CrashlyticsTree
import app.video.data.AnalyticsTracker
import app.video.data.RemoteConfigHolder
import com.fastplayback.core.injection.component.BaseApplicationComponent
import com.fastplayback.core.injection.component.CoreDaggerApplicationComponent
import com.fastplayback.core.injection.module.ApplicationModule
import com.fastplayback.core.util.Foreground
import app.player.core.prefs.PreferencesHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.github.inflationx.viewpump.ViewPump
import timber.log.Timber

import com.akaita.java.rxjava2debug.RxJava2Debug
import com.google.firebase.FirebaseApp

import java.util.UUID

import javax.inject.Inject

class FastPlaybackApplication : Application,
    Foreground.ForegroundListener {

    /**
     * Built on first use by getApplicationComponent and then kept for the life of the process.
     */
    private var applicationComponent: BaseApplicationComponent? = null

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var configHelper: RemoteConfigHolder

    @Inject
    lateinit var analyticsHelper: AnalyticsTracker

    constructor() : super()

    override fun onBecameForeground() {
        // A missing timestamp reads as 0, so the difference becomes the whole epoch time and the
        // first return after install always counts as an open.
        val backgroundTime = preferencesHelper.preferences.getLong("last_background_time", 0L).get()
        val currentTime = System.currentTimeMillis()
        val difference = currentTime - backgroundTime
        // Minutes become milliseconds: a value of 5 gives 5 * 60 * 1000 = 300000 ms, so a return
        // after 4 minutes is not counted and one after 6 is.
        if (difference >= configHelper.remoteConfig.getLong("open_app_buffer_minutes") * 60 * 1000) {
            analyticsHelper.logEvent("app_open_1", null)

            // Read-then-write increment, so a stored 3 becomes 4.
            val count = preferencesHelper.preferences.getInteger("open_app_count", 0).get()
            preferencesHelper.preferences.getInteger("open_app_count", 0).set(count + 1)
        }
    }

    override fun onBecameBackground() {

        val time = System.currentTimeMillis()
        // onBecameForeground reads this back to measure how long the app was away.
        preferencesHelper.preferences.getLong("last_background_time", 0L).set(time)
    }

    /**
     * Returns the same instance on every call after the first.
     */
    fun getApplicationComponent(): BaseApplicationComponent {
        if (null == applicationComponent) {
            // Start DI Dagger Application Component
            applicationComponent = CoreDaggerApplicationComponent.builder().applicationModule(
                    ApplicationModule(this)).build()
        }
        return applicationComponent as BaseApplicationComponent
    }
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)

        /* Firebase crashlytics */
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Must come before the listener registration below, because onBecameForeground uses the
        // injected helpers.
        getApplicationComponent().inject(this)

        Timber.plant(CrashlyticsTree())

        // register for foreground / background changes, creating the shared instance on first use
        var foreground = Foreground.instance
        // A Foreground is created and registered for activity lifecycle callbacks only when none
        // is shared yet; otherwise the existing one just gains this listener.
        if (foreground == null) {
            if (Foreground.instance == null) {
                val created = Foreground()
                Foreground.instance = created
                registerActivityLifecycleCallbacks(created)
            }
            foreground = Foreground.instance as Foreground
        }
        foreground.listeners.add(this)

        // add id of user into firebase analytics / crashlytics
        // if no userId in preferences generate one
        val userId = preferencesHelper.preferences.getString("user_id", "").get()

        // An empty stored id means none was saved yet. The new UUID is persisted so later launches
        // reuse it, and it is handed to Crashlytics and Analytics only on this run.
        if (userId.isEmpty()) {
            val newUserId = UUID.randomUUID().toString()
            preferencesHelper.preferences.getString("user_id", "").set(newUserId)
            // set user id crashlytics
            FirebaseCrashlytics.getInstance().setUserId(newUserId)
            analyticsHelper.firebaseAnalytics.setUserId(newUserId)
        }

        // install the handlers once, guarded by the library's lock
        // The current default handler is captured before it is replaced and is handed to the new
        // one.
        RxJava2Debug.enableRxJava2AssemblyTracking(arrayOf(packageName))

        ViewPump.init(ViewPump.builder()
                .addInterceptor(c.a.a.d_2())
                .build())

    }

}
