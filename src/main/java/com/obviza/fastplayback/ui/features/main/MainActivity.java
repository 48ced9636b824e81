/*
 * Shows the main screen by inflating activity_main2 in onCreate. inject only null-checks the
 * component and takes nothing from it, so this activity holds no presenter or other dependency of
 * its own.
 */
package com.obviza.fastplayback.ui.features.main;

import android.os.Bundle;

import com.obviza.fastplayback.R;

import app.shared.core.di.component.ActivityComponent;
import app.base.ScopedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends ScopedActivity {

    @Override
    public void inject(ActivityComponent activityComponent) {
        Intrinsics.checkNotNullParameter(activityComponent, "activityComponent");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }
}
