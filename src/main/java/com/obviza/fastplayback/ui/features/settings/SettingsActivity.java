/*
 * Shows the settings screen by inflating its layout, and needs no injected dependencies.
 */
package com.obviza.fastplayback.ui.features.settings;

import android.os.Bundle;

import com.obviza.fastplayback.R;

import app.shared.core.di.component.ActivityComponent;
import app.base.ScopedActivity;

public final class SettingsActivity extends ScopedActivity {

    /**
     * Left empty because this activity has no members to inject.
     */
    @Override
    public void inject(ActivityComponent activityComponent) {
        // Nothing to inject.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }
}
