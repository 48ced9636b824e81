/*
 * Holds one lazily made presenter of each kind for as long as the component lives, built from the
 * application component's objects through method references. It hands out activity components that
 * keep a reference back to it. Those activity components only fill a settings fragment's fields
 * straight from the application component.
 */
package app.shared.core.di.component;

import app.ActivityComponentFactory;
import app.ConfigPersistentComponent;
import app.di.ActivityModule;
import app.playback.page.PagePresenter;
import app.playback.page.PagePresenterFactory;
import app.share.dialog.SharePresenter;
import app.share.dialog.SharePresenterFactory;
import app.ui.history.adapter.HistoryPresenter;
import app.ui.history.adapter.HistoryPresenterFactory;

import com.fastplayback.core.injection.component.BaseApplicationComponent;
import com.obviza.fastplayback.ui.features.settings.SettingsFragment;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The component that outlives configuration changes: each presenter is made once per component,
 * so a recreated screen gets its presenter back.
 */
public final class AppComponentImpl implements ConfigPersistentComponent, ActivityComponentFactory {

    public final BaseApplicationComponent base;
    public final Provider<PagePresenter> pagePresenterProvider;
    public final Provider<SharePresenter> sharePresenterProvider;
    public final Provider<HistoryPresenter> historyPresenterProvider;

    @SuppressWarnings("unchecked")
    public AppComponentImpl(BaseApplicationComponent base) {
        this.base = base;
        // DoubleCheck wraps each factory, so the first get builds the presenter and later gets
        // return that same instance. The method references put off each application-level lookup
        // until the factory asks for it.
        pagePresenterProvider = DoubleCheck.provider(
                new PagePresenterFactory(base::videoDependencies, base::preferencesHelper));
        sharePresenterProvider = DoubleCheck.provider(
                new SharePresenterFactory(base::analyticsTracker, base::videoDependencies));
        historyPresenterProvider = DoubleCheck.provider(
                new HistoryPresenterFactory(base::analyticsTracker, base::videoDependencies));
    }

    @Override
    public ActivityComponent createActivityComponent(ActivityModule module) {
        // Every call makes a new activity component, and each one points back at this component.
        return new ActivityComponentImpl(this);
    }

    public static final class ActivityComponentImpl implements ActivityComponent {
        public final AppComponentImpl appComponent;

        public ActivityComponentImpl(AppComponentImpl component) {
            this.appComponent = component;
        }

        @Override
        public void inject(SettingsFragment fragment) {
            // These are read from the application component on each inject, not from the presenter
            // providers.
            fragment.analyticsHelper = appComponent.base.analyticsTracker();
            fragment.preferencesHelper = appComponent.base.preferencesHelper();
        }
    }
}
