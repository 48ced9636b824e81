/*
 * Handles the end of a Remote Config fetch started by RemoteConfigHolder. On success it reads the
 * fetch status and checks the timeout settings, then activates the fetched values. Once activation
 * completes, it publishes a new ForceUpdateData built from min_version, latest_version and
 * min_version_message to the holder's relay. On failure it only logs.
 */
package app.video.data;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import app.model.video.update.ForceUpdateData;

public final class FetchCompleteListener<TResult> implements OnCompleteListener<Void> {

    public final RemoteConfigHolder configHolder;

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {

            // to print the result:
            FirebaseRemoteConfigInfo configSettings = configHolder.remoteConfig.getInfo();
            int status;
            // Reads the status and both settings under the info object's lock; a negative timeout
            // or minimum interval throws IllegalArgumentException, which ends this callback before
            // activation starts.
            synchronized (configSettings) {
                status = configSettings.getLastFetchStatus();
                long fetchTimeout = configSettings.getConfigSettings().getFetchTimeoutInSeconds();
                if (fetchTimeout < 0L) {
                    throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", fetchTimeout));
                }
                long minimumFetchInterval = configSettings.getConfigSettings().getMinimumFetchIntervalInSeconds();
                if (minimumFetchInterval < 0L) {
                    throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minimumFetchInterval + " is an invalid argument");
                }
            }
            Timber.d("Fetch Succeeded, status: %s", status);

            // activate the fetched configs
            configHolder.remoteConfig.activate().addOnCompleteListener(activated -> {

                // Once activation is done, min_version and latest_version are read as longs and
                // sent with the message, so subscribers get the activated values.
                final long minVersion = configHolder.remoteConfig.getLong("min_version");
                final long latestVersion = configHolder.remoteConfig.getLong("latest_version");
                final String forceUpdateMessage = configHolder.remoteConfig.getString("min_version_message");
                Intrinsics.checkNotNullExpressionValue(forceUpdateMessage, "firebaseRemoteConfig.get…ring(MIN_VERSION_MESSAGE)");
                Timber.d("After: %d", minVersion);
                ForceUpdateData forceUpdateData = new ForceUpdateData(forceUpdateMessage, minVersion, latestVersion);
                // The activation listener runs whether or not activation succeeded, so the relay
                // gets whatever values are readable after the attempt; BehaviorRelay keeps that as
                // the latest value for new subscribers.
                configHolder.forceUpdateRelay.accept(forceUpdateData);
            });
        } else {
            // A failed fetch publishes nothing, leaving the relay on the value the constructor of
            // RemoteConfigHolder pushed.
            Timber.d("Fetch failed");
        }
    }

    public FetchCompleteListener(RemoteConfigHolder configHolder) {
        this.configHolder = configHolder;
    }
}
