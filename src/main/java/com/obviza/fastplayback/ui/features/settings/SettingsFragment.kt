/*
 * Builds the settings screen from an XML preference resource and logs analytics events when two of
 * its preferences are clicked. It also keeps the speed-jump list's summary equal to the label of
 * its selected entry. The shared-preferences change listener is added in onResume and removed in
 * onPause, so changes are seen only while the screen is visible. A new speed-jump choice also
 * resets the stored current speed.
 */
package com.obviza.fastplayback.ui.features.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.preference.ListPreference
import androidx.preference.Preference

import app.base.ScopedPreferenceFragment
import app.video.data.AnalyticsTracker
import app.shared.core.di.component.ActivityComponent
import app.player.core.prefs.PreferencesHelper
import com.obviza.fastplayback.R

import javax.inject.Inject

class SettingsFragment : ScopedPreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var analyticsHelper: AnalyticsTracker

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)


        (findPreference<Preference>(getString(R.string.pref_key_speed_jump)) as ListPreference).run {
            summary = entry
        }

        findPreference<Preference>(getString(R.string.pref_key_speed_jump))?.setOnPreferenceClickListener { preference ->
            analyticsHelper.logEvent("click_speed_jump_pref", null)
            // Returning false leaves the click unhandled, so the preference still opens its normal
            // dialog or toggles.
            return@setOnPreferenceClickListener false
        }
        findPreference<Preference>(getString(R.string.pref_key_initial_mute_sound))?.setOnPreferenceClickListener { _ ->
            analyticsHelper.logEvent("click_initial_mute_sound_pref", null)
            return@setOnPreferenceClickListener false
        }

    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A null key finds no preference and matches no branch, so nothing happens.
        val pref = key?.let { findPreference<Preference>(it) }

        when (key) {
            getString(R.string.pref_key_speed_jump) -> {
                val speedJumpPreference = (pref as ListPreference)
                speedJumpPreference.run {
                    summary = entry
                }
                // Any new speed-jump choice resets the current playback speed to 1x.
                preferencesHelper.setCurrentSpeed(1f)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain settingsToolbar, or the !! throws.
        view.findViewById<Toolbar>(R.id.settingsToolbar)!!.setTitle(R.string.nav_settings)
        view.findViewById<Toolbar>(R.id.settingsToolbar)!!.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        view.findViewById<Toolbar>(R.id.settingsToolbar)!!.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The back arrow acts like the system back button.
                activity?.onBackPressed()
            }
        })
    }

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
