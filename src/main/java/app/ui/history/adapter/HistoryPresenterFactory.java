/*
 * Provider that builds a new HistoryPresenter on every get call, taking the analytics tracker and
 * then the data dependencies from the two injected providers at that moment.
 */
package app.ui.history.adapter;

import app.video.data.AnalyticsTracker;
import app.video.data.VideoDependencies;

import javax.inject.Provider;

public final class HistoryPresenterFactory implements Provider {

  public final Provider<AnalyticsTracker> analyticsHelperProvider;
  public final Provider<VideoDependencies> dataManagerProvider;

  public HistoryPresenterFactory(Provider<AnalyticsTracker> analyticsHelperProvider,
      Provider<VideoDependencies> dataManagerProvider) {

    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Returns Object because the raw Provider interface is implemented.
   */
  @Override public Object get() {
    var analyticsHelper = analyticsHelperProvider.get();

    var dataManager = dataManagerProvider.get();

    return new HistoryPresenter(analyticsHelper, dataManager);
  }
}
