package app.playback.page;

import app.video.data.VideoDependencies;
import app.player.core.prefs.PreferencesHelper;

import i.a.a;

/**
 * Each get() builds a new PagePresenter from whatever both providers return at that moment.
 */
public final class PagePresenterFactory implements a {
	public final a<VideoDependencies> dataManagerProvider;
	public final a<PreferencesHelper> preferencesProvider;

	public PagePresenterFactory(a<VideoDependencies> dataManagerProvider, a<PreferencesHelper> preferencesProvider) {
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
