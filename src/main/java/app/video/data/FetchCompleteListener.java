package app.video.data;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import app.model.video.update.ForceUpdateData;

/**
 * Handles completion of the remote config fetch: on success it logs the status, activates the
 * fetched values and pushes fresh update data into the relay.
 */
public final class FetchCompleteListener<TResult> implements OnCompleteListener<Void> {

    public final RemoteConfigHolder configHolder;

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {

            // to print the result:
            FirebaseRemoteConfigInfo configSettings = configHolder.remoteConfig.getInfo();
            int status;
            // Stored fetch settings are read under the settings lock; a negative timeout or
            // minimum interval throws from inside this callback.
            synchronized (configSettings) {
                configSettings.getFetchTimeMillis();
                status = configSettings.getLastFetchStatus();
                long fetchTimeout = configSettings.getConfigSettings().getFetchTimeoutInSeconds();
                if (fetchTimeout < 0L) {
                    throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", new Object[] {
                            Long.valueOf(fetchTimeout) }));
                }
                long minimnumFetchInterval = configSettings.getConfigSettings().getMinimumFetchIntervalInSeconds();
                if (minimnumFetchInterval < 0L) {
                    throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minimnumFetchInterval + " is an invalid argument");
                }
            }
            Object[] args = new Object[]{status};
            Timber.d("Fetch Succeeded, status: %s", args);

            // activate the fetched configs
            configHolder.remoteConfig.activate().addOnCompleteListener(activated -> {

                // Once activation is done, min_version and latest_version are read as longs and
                // sent with the message, so subscribers get the activated values.
                final long minimumVersionMajor = configHolder.remoteConfig.getLong("min_version");
                final long currentVersionMajor = configHolder.remoteConfig.getLong("latest_version");
                final String forceUpdateMessage = configHolder.remoteConfig.getString("min_version_message");
                Intrinsics.checkNotNullExpressionValue(forceUpdateMessage, "firebaseRemoteConfig.get…ring(MIN_VERSION_MESSAGE)");
                Timber.d("After: %d", Long.valueOf(minimumVersionMajor));
                RemoteConfigHolder configHolder = this.configHolder;
                ForceUpdateData forceUpdateData = new ForceUpdateData(forceUpdateMessage, minimumVersionMajor, currentVersionMajor);
                configHolder.videoRelay.accept(forceUpdateData);
            });
        } else {
            // A failed fetch is only logged; the relay keeps its last value.
            Timber.d("Fetch failed", new Object[0]);
        }
    }

    public FetchCompleteListener(RemoteConfigHolder configHolder) {
        this.configHolder = configHolder;
    }
}
