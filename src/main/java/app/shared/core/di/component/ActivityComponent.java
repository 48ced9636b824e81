package app.shared.core.di.component;

import com.obviza.fastplayback.ui.features.settings.SettingsFragment;

/**
 * Injects what a screen needs; made anew for every activity and fragment instance.
 */
public interface ActivityComponent {
    void inject(SettingsFragment fragment);
}
