/*
 * Builds the configuration-persistent component: the builder takes the application component and
 * wraps it in an AppComponentImpl.
 */
package app;

import app.shared.core.di.component.AppComponentImpl;

import com.fastplayback.core.injection.component.BaseApplicationComponent;

import dagger.internal.Preconditions;

/**
 * Builds a ConfigPersistentComponent on the application component.
 */
public final class DaggerBaseConfigPersistentComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private BaseApplicationComponent baseApplicationComponent;

        public Builder baseApplicationComponent(BaseApplicationComponent component) {
            this.baseApplicationComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public ConfigPersistentComponent build() {
            // The module is null-checked again here, so build throws if it was never set. Each
            // build makes a new AppComponentImpl whose presenters are not shared with an earlier
            // one.
            return new AppComponentImpl(Preconditions.checkNotNull(baseApplicationComponent));
        }
    }
}
