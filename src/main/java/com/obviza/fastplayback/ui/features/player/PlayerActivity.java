/*
 * Hosts a PlayerFragment and passes it the URL taken from the launching Intent's EXTRA_TEXT, under
 * the argument key "url".
 */
package com.obviza.fastplayback.ui.features.player;

import android.content.Intent;
import android.os.Bundle;

import com.obviza.fastplayback.R;

import app.shared.core.di.component.ActivityComponent;
import app.base.ScopedActivity;
import app.playback.page.PlayerFragment;

/**
 * Activity used to launch playback.
 */
public final class PlayerActivity extends ScopedActivity {

    @Override
    public void inject(ActivityComponent activityComponent) {
        // Nothing to inject.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one. Adding it again would stack a second player in the
        // container.
        if (savedInstanceState == null) {
            // The URL is null if the Intent carries no EXTRA_TEXT, and it is passed to the
            // fragment as is.
            String url = this.getIntent().getStringExtra(Intent.EXTRA_TEXT);
            PlayerFragment playerFragment = new PlayerFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            playerFragment.setArguments(args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.playerContainer, playerFragment)
                    .commit();
        }
    }
}
