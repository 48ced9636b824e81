package com.obviza.fastplayback.ui.features.history;

import android.os.Bundle;

import com.obviza.fastplayback.R;

import app.shared.core.di.component.ActivityComponent;
import app.base.ScopedActivity;

import j.o.c.f_2;

public final class HistoryActivity extends ScopedActivity {

    /**
     * Nothing is injected into the activity itself; the inject override only receives the
     * component.
     */
    @Override
    public void inject(ActivityComponent activityComponent) {
        f_2.e(activityComponent, "activityComponent");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
    }
}
