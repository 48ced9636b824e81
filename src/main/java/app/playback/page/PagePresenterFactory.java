/*
 * Provider that builds a new PagePresenter on each get call, taking its data manager and
 * preferences from the two injected providers at the moment of that call.
 */
package app.playback.page;

import app.video.data.VideoDependencies;
import app.player.core.prefs.PreferencesHelper;

import javax.inject.Provider;

public final class PagePresenterFactory implements Provider {
	public final Provider<VideoDependencies> dataManagerProvider;
	public final Provider<PreferencesHelper> preferencesProvider;

	public PagePresenterFactory(Provider<VideoDependencies> dataManagerProvider, Provider<PreferencesHelper> preferencesProvider) {
		this.dataManagerProvider = dataManagerProvider;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public Object get() {
		return new PagePresenter(
				this.dataManagerProvider.get(),
				this.preferencesProvider.get()
		);
	}
}
