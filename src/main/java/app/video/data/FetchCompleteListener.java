package app.video.data;

import c.g.b.r.o.m_2;

import app.model.video.update.ForceUpdateData;

/**
 * Handles completion of the remote config fetch: on success it logs the status, activates the
 * fetched values and pushes fresh update data into the relay.
 */
public final class FetchCompleteListener<TResult> implements c.g.a.c.j.c_2<Void> {

    public final RemoteConfigHolder configHolder;

    @Override
    public final void a(c.g.a.c.j.h_2<Void> task) {
        j.o.c.f_2.e(task, "task");
        if (task.l()) {

            // to print the result:
            m_2 configSettings = configHolder.remoteConfig.i;
            int status;
            // Stored fetch settings are read under the settings lock; a negative timeout or
            // minimum interval throws from inside this callback.
            synchronized (configSettings.b) {
                configSettings.a.getLong("last_fetch_time_in_millis", -1L);
                status = configSettings.a.getInt("last_fetch_status", 0);
                long defaultMinimFetchInterval = c.g.b.r.o.k_2.i;
                long fetchTimeout = configSettings.a.getLong("fetch_timeout_in_seconds", 60L);
                if (fetchTimeout < 0L) {
                    throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", new Object[] {
                            Long.valueOf(fetchTimeout) }));
                }
                long minimnumFetchInterval = configSettings.a.getLong("minimum_fetch_interval_in_seconds", defaultMinimFetchInterval);
                if (minimnumFetchInterval < 0L) {
                    throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minimnumFetchInterval + " is an invalid argument");
                }
            }
            Object[] args = new Object[]{status};
            o.a.a.b logger = o.a.a.d;
            logger.a("Fetch Succeeded, status: %s", args);

            // activate the fetched configs
            c.g.b.r.f_2 remoteConfig = configHolder.remoteConfig;
            c.g.a.c.j.h_2<c.g.b.r.o.f_2> firstTask = remoteConfig.d.b();
            c.g.a.c.j.h_2<c.g.b.r.o.f_2> secondTask = remoteConfig.e.b();
            c.g.a.c.d.k_2.J(firstTask, secondTask).g(remoteConfig.c_4, new c.g.b.r.b(remoteConfig, firstTask, secondTask));

            // min_version and latest_version are read as longs and sent with the message, so
            // subscribers get the values remoteConfig holds at this point.
            final long minimumVersionMajor = configHolder.remoteConfig.a("min_version");
            final long currentVersionMajor = configHolder.remoteConfig.a("latest_version");
            final String forceUpdateMessage = configHolder.remoteConfig.b("min_version_message");
            j.o.c.f_2.d(forceUpdateMessage, "firebaseRemoteConfig.get…ring(MIN_VERSION_MESSAGE)");
            logger.a("After: %d", Long.valueOf(minimumVersionMajor));
            RemoteConfigHolder configHolder = this.configHolder;
            ForceUpdateData forceUpdateData = new ForceUpdateData(forceUpdateMessage, minimumVersionMajor, currentVersionMajor);
            configHolder.videoRelay.f(forceUpdateData);
        } else {
            // A failed fetch is only logged; the relay keeps its last value.
            o.a.a.d.a("Fetch failed", new Object[0]);
        }
    }

    public FetchCompleteListener(RemoteConfigHolder configHolder) {
        this.configHolder = configHolder;
    }
}
