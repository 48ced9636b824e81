package app;

import app.di.ActivityModule;
import app.shared.core.di.component.ActivityComponent;

/**
 * Makes the ActivityComponent for one activity or fragment instance.
 */
public interface ActivityComponentFactory {
    ActivityComponent createActivityComponent(ActivityModule module);
}
